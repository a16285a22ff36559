/*
 * Gives typed access to the details layout: a divider, an included author header, title, tag
 * flexbox, two images, a progress bar, an included flexbox panel, caption, separator and a bottom
 * text view. inflate creates the tree from Layouts.details and passes its root to bind. bind
 * checks each required id in order and wraps the two included host views with AuthorBinding and
 * FlexboxBinding as it meets them. It then builds an immutable instance, or throws a
 * NullPointerException naming the first view it could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.flexbox.FlexboxLayout;

import bridge.ui.Ids;
import bridge.ui.Layouts;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DetailsBinding implements ViewBinding {
    /**
     * The ConstraintLayout cast in bind; getRoot returns this same object on every call.
     */
    private final ConstraintLayout root;

    public final View heroBlockAuthorDivider;

    public final AuthorBinding sharedHeader;

    public final TextView heroBlockTitle;

    public final TextView heroBlockSummary;

    public final ImageView heroBlockImage;

    public final ImageView heroBlockPlayIcon;

    public final ProgressBar progress;

    public final FlexboxLayout tagsLayout;

    public final TextView heroBlockCaption;

    public final FlexboxBinding sharedPanel;

    public final View separator;

    /**
     * Parameter names differ from the fields they fill: imageOne goes to heroBlockImage, imageTwo
     * to heroBlockPlayIcon and footer to heroBlockSummary. To learn which id backs a field, follow
     * these assignments back to the lookups in bind.
     */
    private DetailsBinding(ConstraintLayout root, View divider, AuthorBinding sharedHeader, TextView title, FlexboxLayout tagsLayout, ImageView imageOne, ImageView imageTwo, ProgressBar progress,
            FlexboxBinding sharedPanel, TextView caption, View separator, TextView footer) {
        this.root = root;
        this.heroBlockAuthorDivider = divider;
        this.sharedHeader = sharedHeader;
        this.heroBlockTitle = title;
        this.tagsLayout = tagsLayout;
        this.heroBlockImage = imageOne;
        this.heroBlockPlayIcon = imageTwo;
        this.progress = progress;
        this.sharedPanel = sharedPanel;
        this.heroBlockCaption = caption;
        this.separator = separator;
        this.heroBlockSummary = footer;
    }

    /**
     * Eleven id lookups and two nested binds feed the constructor's twelve arguments. Each lookup
     * first records its id, so the exception names the first missing view; a layout lacking only
     * the caption, for instance, stops at that check with id equal to Ids.detailsCaption.
     */
    public static DetailsBinding bind(View rootView) {
        int id;
        missingId: {
            id = Ids.detailsDivider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider != null) {
                id = Ids.detailsHeader;
                View sharedHeaderHost = ViewBindings.findChildViewById(rootView, id);
                if (sharedHeaderHost != null) {
                    // The header host is wrapped as soon as it is found, before the later lookups
                    // run; anything AuthorBinding.bind throws leaves this method at once, skipping
                    // the remaining checks and the message built below.
                    AuthorBinding sharedHeader = AuthorBinding.bind(sharedHeaderHost);
                    id = Ids.detailsTitle;
                    TextView title = ViewBindings.findChildViewById(rootView, id);
                    if (title != null) {
                        id = Ids.detailsTags;
                        FlexboxLayout tagsLayout = ViewBindings.findChildViewById(rootView, id);
                        if (tagsLayout != null) {
                            id = Ids.detailsImageOne;
                            ImageView imageOne = ViewBindings.findChildViewById(rootView, id);
                            if (imageOne != null) {
                                id = Ids.detailsImageTwo;
                                ImageView imageTwo = ViewBindings.findChildViewById(rootView, id);
                                if (imageTwo != null) {
                                    id = Ids.detailsProgress;
                                    ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
                                    if (progress != null) {
                                        id = Ids.detailsPanel;
                                        View sharedPanelHost = ViewBindings.findChildViewById(rootView, id);
                                        if (sharedPanelHost != null) {
                                            // As with the header, FlexboxBinding.bind runs on the
                                            // panel host before the caption, separator and footer
                                            // are looked up, so an exception from it escapes ahead
                                            // of those checks.
                                            FlexboxBinding sharedPanel = FlexboxBinding.bind(sharedPanelHost);
                                            id = Ids.detailsCaption;
                                            TextView caption = ViewBindings.findChildViewById(rootView, id);
                                            if (caption != null) {
                                                id = Ids.detailsSeparator;
                                                View separator = ViewBindings.findChildViewById(rootView, id);
                                                if (separator != null) {
                                                    id = Ids.detailsFooter;
                                                    TextView footer = ViewBindings.findChildViewById(rootView, id);
                                                    if (footer != null) {
                                                        return new DetailsBinding((ConstraintLayout) rootView, divider, sharedHeader, title, tagsLayout, imageOne, imageTwo, progress, sharedPanel, caption, separator, footer);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Reached only after some lookup returned null; id still holds the id of that view.
            break missingId;
        }
        // getResourceName converts the id to its resource name and throws
        // Resources.NotFoundException if the id has none.
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
        throw e;
    }

    @NonNull
    public static DetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent without attaching gives the root layout parameters from parent
        // while returning the root itself; parent must be non-null when attachToParent is true, or
        // addView throws.
        View root = inflater.inflate(Layouts.details, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }
}
