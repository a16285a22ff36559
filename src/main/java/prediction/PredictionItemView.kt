/*
 * Abstract ConstraintLayout base for views that display one PredictionItem; subclasses decide how
 * the item is stored and shown, and both getter and setter allow null.
 */
package prediction

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.cysanix.isg.predictor.data.item.PredictionItem

abstract class PredictionItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    abstract fun getPrediction(): PredictionItem?

    abstract fun setPrediction(item: PredictionItem?)
}
