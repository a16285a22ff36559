/*
 * Declares the views of the play screen as public final fields so screen code can reach them
 * directly: hero image, countdown, news list, buttons, loading indicator and error text. It also
 * holds the PlayMainViewModel that a concrete binding sets through setViewModel. The subclass
 * looks the views up and passes them to the constructor, so its argument order must match this
 * signature exactly.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.cysanix.isg.predictor.ui.common.countdown.CountdownView;
import com.cysanix.isg.predictor.ui.play.main.PlayMainViewModel;

public abstract class PlayMainBaseBinding extends ViewDataBinding {
    protected PlayMainViewModel viewModel;
    public final FrameLayout buttonContainer;
    public final TextView countdownLabel;
    public final CountdownView countdownView;
    public final Button primaryButton;
    public final TextView errorTv;
    public final TextView fullNameLabel;
    public final Barrier heroImageBarrier;
    public final View heroImageView;
    public final ProgressBar loading;
    public final RecyclerView newsRecyclerView;
    public final Button secondaryButton;
    public final ImageView heroImage;
    public final ConstraintLayout prizeContainer;
    public final Button tertiaryButton;

    /**
     * The parameters errorText and loadingIndicator are stored in the fields errorTv and loading.
     * heroImageView is typed as a plain View, so callers get no widget-specific methods from it.
     */
    protected PlayMainBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout buttonContainer, TextView countdownLabel,
            CountdownView countdownView, Button primaryButton, TextView errorText, TextView fullNameLabel, Barrier heroImageBarrier, View heroImageView,
            ProgressBar loadingIndicator, RecyclerView newsRecyclerView, Button secondaryButton, ImageView heroImage,
            ConstraintLayout prizeContainer, Button tertiaryButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.buttonContainer = buttonContainer;
        this.countdownLabel = countdownLabel;
        this.countdownView = countdownView;
        this.primaryButton = primaryButton;
        this.errorTv = errorText;
        this.fullNameLabel = fullNameLabel;
        this.heroImageBarrier = heroImageBarrier;
        this.heroImageView = heroImageView;
        this.loading = loadingIndicator;
        this.newsRecyclerView = newsRecyclerView;
        this.secondaryButton = secondaryButton;
        this.heroImage = heroImage;
        this.prizeContainer = prizeContainer;
        this.tertiaryButton = tertiaryButton;
    }

    /**
     * Implementations must store the model in viewModel, which getViewModel returns unchanged.
     */
    public abstract void setViewModel(PlayMainViewModel viewModel);

    public PlayMainViewModel getViewModel() {
        return viewModel;
    }
}
