/*
 * Holds the four views of a race-result row and the RaceResultItem variable. The concrete subclass
 * implements setItem and performs the binding, while getItem returns the stored item.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.cysanix.isg.predictor.data.item.RaceResultItem;

public abstract class RaceResultBinding extends ViewDataBinding {
  public final ImageView statusIcon;
  public final TextView percentText;
  public final TextView predictionsText;
  public final ProgressBar progressBar;
  // variables
  protected RaceResultItem item;

  /**
   * The views are stored in parameter order. RaceResultBindingImpl fills them from slots 4, 3, 2
   * and 1.
   */
  protected RaceResultBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView statusIcon, TextView percentText, TextView predictionsText,
      ProgressBar progressBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.statusIcon = statusIcon;
    this.percentText = percentText;
    this.predictionsText = predictionsText;
    this.progressBar = progressBar;
  }

  public abstract void setItem(RaceResultItem item);

  public RaceResultItem getItem() {
    return item;
  }
}
