/*
 * Shows a PredictionItem in the layout_prediction_option layout through data binding.
 * setPrediction keeps its own reference to the item, so getPrediction returns whatever was last
 * set, including null, without reading it back from the binding.
 */
package com.cysanix.isg.predictor.ui.common.prediction

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import app.databinding.PredictionItemBinding4
import com.cysanix.isg.predictor.R
import com.cysanix.isg.predictor.data.item.PredictionItem
import prediction.PredictionItemView

class SinglePredictionView : PredictionItemView {

    private var prediction: PredictionItem? = null

    override fun getPrediction(): PredictionItem? {
        return prediction
    }

    override fun setPrediction(item: PredictionItem?) {
        prediction = item
        binding.item = item
    }

    constructor(context: Context, attributeSet: AttributeSet?) : this(context, attributeSet, 0)

    private lateinit var binding: PredictionItemBinding4
    /**
     * The two-argument constructor delegates here, so the binding is always inflated and attached
     * before setPrediction can be called.
     */
    constructor(context: Context, attributeSet: AttributeSet?, defStyle: Int) : super(context, attributeSet, defStyle) {
        binding = DataBindingUtil.inflate<PredictionItemBinding4>(LayoutInflater.from(context),
            R.layout.layout_prediction_option, this, true)
    }
}
