/*
 * Abstract base for a results list binding. It keeps the RecyclerView and empty-message TextView
 * handed in by a subclass, and holds the ResultsMainViewModel that getViewModel returns once the
 * subclass's setViewModel has stored it.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.cysanix.isg.predictor.ui.results.main.ResultsMainViewModel;

public abstract class ResultsMainBinding extends ViewDataBinding {


    protected ResultsMainViewModel viewModel;

    public final RecyclerView recyclerView;

    public final TextView emptyMessage;



    protected ResultsMainBinding(Object bindingComponent, View root, int localFieldCount
        , RecyclerView recyclerView
        , TextView emptyMessage) {
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
        this.emptyMessage = emptyMessage;
    }
    public abstract void setViewModel(ResultsMainViewModel viewModel);

    public ResultsMainViewModel getViewModel() {
        return viewModel;
    }
}
