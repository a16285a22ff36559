/*
 * Callback for a prediction item whose state has changed.
 */
package app.predictor

import com.cysanix.isg.predictor.data.item.PredictionItem

interface PredictionListener {
    fun onPredictionChanged(item: PredictionItem)
}
