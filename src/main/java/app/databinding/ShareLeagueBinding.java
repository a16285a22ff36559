/*
 * Base for a share-league binding with three text views and three variables: a view model, a title
 * and a subtitle. Each variable is set through an abstract setter the subclass implements and read
 * back by its getter, which returns null until set. The constructor takes the views in
 * action-title, subtitle, title order.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.cysanix.isg.predictor.ui.leagues.league.share.ShareLeagueViewModel;

public abstract class ShareLeagueBinding extends ViewDataBinding {
  protected ShareLeagueViewModel mViewModel;

  protected String mTitle;

  protected String mSubtitle;

  public final TextView actionTitleView;

  public final TextView subtitleView;

  public final TextView titleView;

  protected ShareLeagueBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView actionTitleView, TextView subtitleView, TextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionTitleView = actionTitleView;
    this.subtitleView = subtitleView;
    this.titleView = titleView;
  }

  public abstract void setViewModel(ShareLeagueViewModel viewModel);

  public ShareLeagueViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setSubtitle(String subtitle);

  public String getSubtitle() {
    return mSubtitle;
  }

  public abstract void setTitle(String title);

  public String getTitle() {
    return mTitle;
  }
}
