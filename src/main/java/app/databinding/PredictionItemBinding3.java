/*
 * Abstract base for a prediction row binding. It keeps five row views handed in by a subclass and
 * holds an item and a background drawable whose setters a subclass supplies. getItem and
 * getBackgroundDrawable return only what those setters store in mItem and mBackgroundDrawable.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.cysanix.isg.predictor.data.item.PredictionItem;

public abstract class PredictionItemBinding3 extends ViewDataBinding {


    protected PredictionItem mItem;

    /**
     * Null until a subclass's setBackgroundDrawable stores a value.
     */
    protected Drawable mBackgroundDrawable;

    public final TextView primaryText;

    public final Guideline guideline;

    public final TextView secondaryText;

    public final ImageView badgeImage;

    public final TextView tertiaryText;



    /**
     * localFieldCount is the number of observed-field slots the subclass needs, passed straight to
     * ViewDataBinding.
     */
    protected PredictionItemBinding3(Object bindingComponent, View root, int localFieldCount
        , TextView primaryText
        , Guideline guideline
        , TextView secondaryText
        , ImageView badgeImage
        , TextView tertiaryText) {
        super(bindingComponent, root, localFieldCount);
        this.primaryText = primaryText;
        this.guideline = guideline;
        this.secondaryText = secondaryText;
        this.badgeImage = badgeImage;
        this.tertiaryText = tertiaryText;
    }
    public abstract void setItem(PredictionItem item);

    public PredictionItem getItem() {
        return mItem;
    }

    public abstract void setBackgroundDrawable(Drawable background);

    public Drawable getBackgroundDrawable() {
        return mBackgroundDrawable;
    }
}
