/*
 * Base binding for a question card with a prediction area. It exposes the locked-state view, the
 * prediction list layout and its RecyclerView, the selected-prediction layout and view, and the
 * top layout, all passed in already resolved. It also holds the QuestionsViewModel and the
 * QuestionItem that subclasses store in their setters; the getters return them, or null before
 * they are set.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.cysanix.isg.predictor.data.item.QuestionItem;
import com.cysanix.isg.predictor.ui.common.prediction.SinglePredictionView;
import com.cysanix.isg.predictor.ui.play.questions.master.QuestionsViewModel;

public abstract class QuestionsMasterBinding extends ViewDataBinding {
  public final View lockedStateView;

  public final ConstraintLayout predictionListLayout;

  public final RecyclerView recyclerView;

  public final LinearLayout selectedPredictionLayout;

  public final SinglePredictionView selectedPrediction;

  public final LinearLayout topLayout;

  /**
   * Protected so subclass setters and click handling can read and write it directly.
   */
  protected QuestionsViewModel mViewModel;

  /**
   * Its slide value is what the prediction subclass passes to the view model to find, observe and
   * remove the question's prediction.
   */
  protected QuestionItem mItem;

  protected QuestionsMasterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View lockedStateView, ConstraintLayout predictionListLayout, RecyclerView recyclerView,
      LinearLayout selectedPredictionLayout, SinglePredictionView selectedPrediction,
      LinearLayout topLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.lockedStateView = lockedStateView;
    this.predictionListLayout = predictionListLayout;
    this.recyclerView = recyclerView;
    this.selectedPredictionLayout = selectedPredictionLayout;
    this.selectedPrediction = selectedPrediction;
    this.topLayout = topLayout;
  }

  public abstract void setViewModel(QuestionsViewModel viewModel);

  public QuestionsViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setItem(QuestionItem item);

  public QuestionItem getItem() {
    return mItem;
  }
}
