/*
 * Exposes the thumbnail image, a title guideline and the title text of a media row, together with
 * the MediaItem it shows. setItem is implemented by a subclass; getItem returns the stored item,
 * or null before one is set.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.cysanix.isg.predictor.data.item.MediaItem;

public abstract class MediaItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView thumbnailIv;

  @NonNull
  public final Guideline titleGuideline;

  @NonNull
  public final TextView titleTv;

  @Bindable
  protected MediaItem item;

  /**
   * Views are assigned in parameter order, with the guideline between the image and the title.
   */
  protected MediaItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView thumbnailIv, Guideline titleGuideline, TextView titleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.thumbnailIv = thumbnailIv;
    this.titleGuideline = titleGuideline;
    this.titleTv = titleTv;
  }

  public abstract void setItem(@Nullable MediaItem item);

  public MediaItem getItem() {
    return item;
  }
}
