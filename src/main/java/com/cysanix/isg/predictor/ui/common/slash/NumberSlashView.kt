/*
 * Shows a PredictionItem in the layout_number_slash_view card through data binding. The last item
 * set is also kept in a field and returned unchanged by getPrediction.
 */
package com.cysanix.isg.predictor.ui.common.slash

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import app.databinding.PredictionCardBinding
import com.cysanix.isg.predictor.R
import com.cysanix.isg.predictor.data.item.PredictionItem
import prediction.PredictionItemView

class NumberSlashView : PredictionItemView {

    private var prediction: PredictionItem? = null

    override fun getPrediction(): PredictionItem? {
        return prediction
    }

    override fun setPrediction(item: PredictionItem?) {
        prediction = item
        binding.item = item
    }

    constructor(context: Context, attributeSet: AttributeSet?) : this(context, attributeSet, 0)

    /**
     * The class has no primary constructor, so this read-only binding must be assigned in the
     * secondary constructors. The two-argument one reaches the assignment by delegating to the
     * three-argument one.
     */
    private val binding: PredictionCardBinding

    constructor(context: Context, attributeSet: AttributeSet?, defStyle: Int) : super(context, attributeSet, defStyle) {
        binding = DataBindingUtil.inflate<PredictionCardBinding>(LayoutInflater.from(context),
            R.layout.layout_number_slash_view, this, true)
    }
}
