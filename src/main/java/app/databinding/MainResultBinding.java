/*
 * Declares the views of a result item layout, an image and a constraint guideline, plus the
 * MainResultItem it shows. A concrete binding must implement setResult and store the item in
 * mainResult, because getResult reads only that field.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.cysanix.isg.predictor.data.item.MainResultItem;

public abstract class MainResultBinding extends ViewDataBinding {
    protected MainResultItem mainResult;
    public final ImageView resultImage;
    public final Guideline resultGuideline;

    protected MainResultBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView resultImage, Guideline resultGuideline) {
        super(_bindingComponent, _root, _localFieldCount);
        this.resultImage = resultImage;
        this.resultGuideline = resultGuideline;
    }

    public abstract void setResult(MainResultItem result);

    public MainResultItem getResult() {
        return mainResult;
    }
}
