/*
 * An abstract binding base that holds a view, a RecyclerView and a LinearLayout from the layout,
 * plus the bound QuestionsViewModel and QuestionItem. Subclasses implement both setters to store
 * into these protected fields and mark their own dirty bits, then read the fields back when
 * binding.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.cysanix.isg.predictor.data.item.QuestionItem;
import com.cysanix.isg.predictor.ui.play.questions.master.QuestionsViewModel;

public abstract class QuestionsMasterBinding2 extends ViewDataBinding {

    public final View lockedStateView;
    public final RecyclerView recyclerView;
    public final LinearLayout footerLayout;
    protected QuestionsViewModel viewModel;
    protected QuestionItem item;

    /**
     * The rootView argument is stored as lockedStateView; subclasses pass the views in this
     * positional order.
     */
    protected QuestionsMasterBinding2(Object component, View root, int localFieldCount, View rootView, RecyclerView recyclerView, LinearLayout footerLayout) {
        super(component, root, localFieldCount);
        this.lockedStateView = rootView;
        this.recyclerView = recyclerView;
        this.footerLayout = footerLayout;
    }

    public abstract void setItem(QuestionItem item);

    public QuestionItem getItem() {
        return item;
    }

    public abstract void setViewModel(QuestionsViewModel viewModel);

    public QuestionsViewModel getViewModel() {
        return viewModel;
    }
}
