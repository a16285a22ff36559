/*
 * Declares the views of the predictions screen (header guidelines, the header constraint area, a
 * container, the recycler list, and the country, no-points, header and race-name texts) with a
 * bindable PredictionsViewModel. A subclass supplies the views and implements setViewModel.
 * getViewModel returns the stored model, or null until one is set.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.cysanix.isg.predictor.ui.predictions.PredictionsViewModel;

public abstract class PredictionsBinding extends ViewDataBinding {
  @NonNull
  public final Guideline headerGuideline;

  @NonNull
  public final ConstraintLayout headerConstraint;

  @NonNull
  public final Guideline headerMidGuideline;

  @NonNull
  public final LinearLayout pcbContainer;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final TextView countryTv;

  @NonNull
  public final TextView noPointsTv;

  @NonNull
  public final TextView yourPredictionsHeaderTv;

  @NonNull
  public final TextView raceNameTv;

  @Bindable
  protected PredictionsViewModel viewModel;

  /**
   * The list arrives as predictionsList and is stored in recycler; the other views keep their
   * names. Order matters because subclasses pass the views by position.
   */
  protected PredictionsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Guideline headerGuideline, ConstraintLayout headerConstraint, Guideline headerMidGuideline,
      LinearLayout pcbContainer, RecyclerView predictionsList, TextView countryTv,
      TextView noPointsTv, TextView yourPredictionsHeaderTv, TextView raceNameTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headerGuideline = headerGuideline;
    this.headerConstraint = headerConstraint;
    this.headerMidGuideline = headerMidGuideline;
    this.pcbContainer = pcbContainer;
    this.recycler = predictionsList;
    this.countryTv = countryTv;
    this.noPointsTv = noPointsTv;
    this.yourPredictionsHeaderTv = yourPredictionsHeaderTv;
    this.raceNameTv = raceNameTv;
  }

  public abstract void setViewModel(@Nullable PredictionsViewModel viewModel);

  public PredictionsViewModel getViewModel() {
    return viewModel;
  }
}
