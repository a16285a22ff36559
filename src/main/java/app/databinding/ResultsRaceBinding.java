/*
 * Base for a race results binding that holds the results list and one view model; the subclass
 * stores the model through setViewModel, and getViewModel returns it, which is null until set.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.cysanix.isg.predictor.ui.results.race.ResultsRaceViewModel;

public abstract class ResultsRaceBinding extends ViewDataBinding {
  protected ResultsRaceViewModel mViewModel;

  public final RecyclerView resultsList;

  protected ResultsRaceBinding(Object _bindingComponent, View _root, int _localFieldCount,
        RecyclerView resultsList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.resultsList = resultsList;
  }

  public abstract void setViewModel(ResultsRaceViewModel viewModel);

  public ResultsRaceViewModel getViewModel() {
    return mViewModel;
  }
}
