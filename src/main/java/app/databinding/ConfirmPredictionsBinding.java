/*
 * Holds the views of a confirm-predictions layout as public final fields and keeps the view model
 * in a protected field. Subclasses assign that field in setViewModel, and getViewModel only reads
 * it back.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.cysanix.isg.predictor.ui.play.confirm.ConfirmPredictionsViewModel;

public abstract class ConfirmPredictionsBinding extends ViewDataBinding {
  public final TextView titleText;
  public final LinearLayout contentLayout;
  public final LinearLayout bottomLayout;
  public final LinearLayout promoBlock;
  public final LinearLayout topLayout;
  // variables
  protected ConfirmPredictionsViewModel viewModel;

  /**
   * The promoLayout argument is stored in promoBlock. Callers pass the views in the order title,
   * content, bottom, promo, top.
   */
  protected ConfirmPredictionsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView titleText, LinearLayout contentLayout,
      LinearLayout bottomLayout, LinearLayout promoLayout, LinearLayout topLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.contentLayout = contentLayout;
    this.bottomLayout = bottomLayout;
    this.promoBlock = promoLayout;
    this.topLayout = topLayout;
  }

  /**
   * ConfirmPredictionsBindingImpl implements this by storing the model, setting dirty bit 1 and
   * requesting a rebind.
   */
  public abstract void setViewModel(ConfirmPredictionsViewModel vm);

  public ConfirmPredictionsViewModel getViewModel() {
    return viewModel;
  }
}
