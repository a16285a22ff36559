/*
 * Declares the questions screen binding. It holds a QuestionItem and a QuestionsViewModel set by
 * subclasses, plus public final references to three prediction views, two linear containers, a
 * constraint container, a recycler view and a view kept as lockedStateView. Each view field is
 * assigned once in the constructor, so callers see exactly the views a subclass passed in, taken
 * in parameter order.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.cysanix.isg.predictor.data.item.QuestionItem;
import com.cysanix.isg.predictor.ui.common.prediction.MultiPredictionView;
import com.cysanix.isg.predictor.ui.play.questions.master.QuestionsViewModel;

public abstract class AbstractQuestionsBinding extends ViewDataBinding {
    // fields

    protected QuestionItem item;

    protected QuestionsViewModel viewModel;

    // views

    public final MultiPredictionView firstPredictionView;

    public final View lockedStateView;

    public final ConstraintLayout container;

    public final RecyclerView recyclerView;

    public final MultiPredictionView secondPredictionView;

    public final LinearLayout topContainer;

    public final MultiPredictionView thirdPredictionView;

    public final LinearLayout bottomContainer;

    /**
     * returns the item that holds the questions
     */
    public QuestionItem getItem() {
        return item;
    }
    /**
     * sets the item that holds the questions
     */
    public abstract void setItem (QuestionItem item);
    /**
     * sets the view model
     */
    public abstract void setViewModel (QuestionsViewModel viewModel);

    public QuestionsViewModel getViewModel() {
        return viewModel;
    }

    /**
     * Arguments bind by position, not by name: topPrediction, middlePrediction and
     * bottomPrediction become the first, second and third prediction views, so a subclass must
     * pass them in that order.
     */
    protected AbstractQuestionsBinding(java.lang.Object binding, android.view.View root, int localFieldId
    , com.cysanix.isg.predictor.ui.common.prediction.MultiPredictionView topPrediction
    , android.view.View divider
    , androidx.constraintlayout.widget.ConstraintLayout container
    , androidx.recyclerview.widget.RecyclerView recyclerView
    , com.cysanix.isg.predictor.ui.common.prediction.MultiPredictionView middlePrediction
    , android.widget.LinearLayout topContainer
    , com.cysanix.isg.predictor.ui.common.prediction.MultiPredictionView bottomPrediction
    , android.widget.LinearLayout bottomContainer
    ) {
        super(binding, root, localFieldId);
        // views
        this.firstPredictionView = topPrediction;
        // lockedStateView takes the view passed as the divider argument.
        this.lockedStateView = divider;
        this.container = container;
        this.recyclerView = recyclerView;
        this.secondPredictionView = middlePrediction;
        this.topContainer = topContainer;
        this.thirdPredictionView = bottomPrediction;
        this.bottomContainer = bottomContainer;
    }

}
