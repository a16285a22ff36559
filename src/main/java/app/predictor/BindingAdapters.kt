/*
 * Data-binding adapters that turn layout attributes into view changes: visibility, alpha and
 * enabled state, button styling, a countdown, a prediction view, and image loading through Picasso
 * or a resizing loader. Each is static, so generated binding code can call it with the view as its
 * first argument.
 */
package app.predictor

import android.graphics.Color
import android.view.View
import android.widget.Button
import android.widget.ImageView
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import androidx.databinding.BindingAdapter
import app.imageloader.loadResizedMedia
import prediction.PredictionItemView
import com.cysanix.isg.predictor.R
import com.cysanix.isg.predictor.data.item.PredictionItem
import com.cysanix.isg.predictor.ui.common.countdown.CountdownView
import com.squareup.picasso.Picasso
import jp.wasabeef.picasso.transformations.CropCircleTransformation

object BindingAdapters {

    @JvmStatic
    @BindingAdapter("bindCountdown")
    fun bindCountdown(view: CountdownView, value: Int?) {
        // A null value hides the view entirely instead of starting a countdown.
        if (value != null) {
            view.visibility = View.VISIBLE
            view.startCountdown(value)
        } else {
            view.visibility = View.GONE
        }
    }

    @JvmStatic
    @BindingAdapter("bindButtonState")
    fun bindButtonState(view: Button, selected: Boolean) {
        // A selected button gets the bordered white background with black text. An unselected one
        // gets the grey background with white text.
        if (selected) {
            view.background = ContextCompat.getDrawable(view.context, R.drawable.red_border_white_solid_background_4dp)
            view.setTextColor(Color.BLACK)
        } else {
            view.background = ContextCompat.getDrawable(view.context, R.drawable.grey_rounded_background_4dp)
            view.setTextColor(Color.WHITE)
        }
    }

    @JvmStatic
    @BindingAdapter("bindEnabled")
    fun bindEnabled(view: View, disabled: Boolean) {
        // The flag is true to disable, which makes the view half transparent and stops it taking
        // input.
        if (disabled) {
            view.alpha = 0.5f
            view.isEnabled = false
        } else {
            view.alpha = 1.0f
            view.isEnabled = true
        }
    }

    @JvmStatic
    @BindingAdapter("bindHidden")
    fun bindHidden(view: View, hidden: Boolean) {
        // INVISIBLE still takes up space in layout, unlike bindVisible below, which uses GONE.
        view.visibility = if (hidden) View.INVISIBLE else View.VISIBLE
    }

    @JvmStatic
    @BindingAdapter("bindDimmed")
    fun bindDimmed(view: View, dimmed: Boolean) {
        view.alpha = if (dimmed) 0.5f else 1.0f
    }

    @JvmStatic
    @BindingAdapter("bindVisible")
    fun bindVisible(view: View, visible: Boolean) {
        view.visibility = if (visible) View.VISIBLE else View.GONE
    }

    @JvmStatic
    @BindingAdapter("bindPrediction")
    fun bindPrediction(view: PredictionItemView, item: PredictionItem?) {
        // A null item is passed on unchanged.
        view.setPrediction(item)
    }

    @JvmStatic
    @BindingAdapter("loadAvatar")
    fun loadAvatar(view: ImageView, url: String?) {
        // Shows the placeholder while loading and crops the result to a circle.
        Picasso.get()
            .load(url)
            .placeholder(R.drawable.elratec_auth_ui__avatar_placeholder)
            .transform(CropCircleTransformation())
            .into(view)
    }

    @JvmStatic
    @BindingAdapter("loadImage")
    fun loadImage(view: ImageView, url: String?) {
        // Uses no placeholder or transformation, unlike loadAvatar.
        Picasso.get()
            .load(url)
            .into(view)
    }

    @JvmStatic
    @BindingAdapter("loadImageCached")
    fun loadImageCached(view: ImageView, url: String?) {
        view.loadResizedMedia(url)
    }
    
    @BindingAdapter("tint")
    @JvmStatic
    fun ImageView.setTint(@ColorInt color: Int) {
        this.setColorFilter(color)
    }
}
