/*
 * Displays a PredictionItem through a data-bound layout and stores the same item so getPrediction
 * can return it. The text colour is worked out from the item's team colour string, and the
 * background drawable comes from the MultiPredictionView styleable attributes read once in the
 * constructor.
 */
package com.cysanix.isg.predictor.ui.common.prediction

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import app.databinding.PredictionItemBinding3
import com.cysanix.isg.predictor.R.styleable as StyleableIds
import com.cysanix.isg.predictor.R
import com.cysanix.isg.predictor.data.item.PredictionItem
import prediction.PredictionItemView

class MultiPredictionView : PredictionItemView {

    private var prediction: PredictionItem? = null

    override fun getPrediction(): PredictionItem? {
        return prediction
    }

    /**
     * The item is bound before the text colour is set, so the computed colour applies to the text
     * the binding produced.
     */
    override fun setPrediction(item: PredictionItem?) {
        prediction = item

        binding.item = item
        applyTextColor(item)
    }

    constructor(context: Context, attributeSet: AttributeSet?) : this(context, attributeSet, 0)

    private lateinit var binding: PredictionItemBinding3
    constructor(context: Context, attributeSet: AttributeSet?, defStyle: Int) : super(context, attributeSet, defStyle) {
        binding = DataBindingUtil.inflate<PredictionItemBinding3>(LayoutInflater.from(context),
            R.layout.layout_multi_prediction_view, this, true)
        applyBackground(context, attributeSet)
    }

    // Light team colours get dark text, everything else white text
    private fun applyTextColor(item: PredictionItem?) {
        // The match is a case-sensitive substring test. "#FFFFFF" and "#FFF000" both contain
        // "#FFF" and get black text, "#fff" does not, and a null item or colour falls to white.
        val color =
            if (item?.teamColorString?.contains("#FFF") == true) {
                Color.parseColor("#000000")
            } else {
                Color.parseColor("#FFFFFF")
            }
        binding.primaryText.setTextColor(color)
        binding.secondaryText.setTextColor(color)
    }

    private fun applyBackground(context: Context, attributeSet: AttributeSet?) {
        // Index 0 is the first attribute of the MultiPredictionView styleable array. Recycling
        // afterwards returns the TypedArray to the system.
        val attributes = context.obtainStyledAttributes(attributeSet, StyleableIds.MultiPredictionView)
        binding.backgroundDrawable = attributes.getDrawable(0)
        attributes.recycle()
    }
}
