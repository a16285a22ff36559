/*
 * Base for a questions screen binding with four views (a container, a separator, the question list
 * and a footer) and two variables, a view model and a question item. Subclasses store each
 * variable through its abstract setter, and each getter returns the stored value or null.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.cysanix.isg.predictor.data.item.QuestionItem;
import com.cysanix.isg.predictor.ui.play.questions.master.QuestionsViewModel;

public abstract class QuestionBinding2 extends ViewDataBinding {
  protected QuestionsViewModel viewModel;

  protected QuestionItem item;

  public final FrameLayout container;

  public final LinearLayout footer;

  public final RecyclerView questionList;

  public final View separatorView;

  /**
   * The constructor parameters come in a different order from the field declarations, so a
   * subclass must pass the separator second and the footer last.
   */
  protected QuestionBinding2(Object _bindingComponent, View _root, int _localFieldCount,
        FrameLayout container, View separatorView, RecyclerView questionList,
        LinearLayout footer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.separatorView = separatorView;
    this.questionList = questionList;
    this.footer = footer;
  }

  public abstract void setViewModel(QuestionsViewModel viewModel);

  public QuestionsViewModel getViewModel() {
    return viewModel;
  }

  public abstract void setItem(QuestionItem item);

  public QuestionItem getItem() {
    return item;
  }
}
