/*
 * Holds an InkPageIndicator and a ViewPager for a questions screen, together with a bindable
 * QuestionsViewModel kept in mViewModel. A subclass implements setViewModel, and getViewModel
 * returns mViewModel, which is null until it is assigned; views are stored in constructor order,
 * indicator first.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.cysanix.isg.predictor.ui.play.questions.master.QuestionsViewModel;
import com.pixelcan.inkpageindicator.InkPageIndicator;

public abstract class QuestionsBinding extends ViewDataBinding {
  @NonNull
  public final InkPageIndicator pageIndicator;

  @NonNull
  public final ViewPager questionsPager;

  @Bindable
  protected QuestionsViewModel mViewModel;

  protected QuestionsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      InkPageIndicator pageIndicator, ViewPager questionsPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.pageIndicator = pageIndicator;
    this.questionsPager = questionsPager;
  }

  public abstract void setViewModel(@Nullable QuestionsViewModel viewModel);

  public QuestionsViewModel getViewModel() {
    return mViewModel;
  }
}
