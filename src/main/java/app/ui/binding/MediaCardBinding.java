/*
 * Gives typed access to a media card: title, thumbnail, divider, icon, progress bar, an included
 * flexbox panel and a subtitle. inflate creates the card from Layouts.mediaCard and passes its
 * root to bind. bind looks up the seven ids in a fixed order, wrapping the panel host with
 * FlexboxBinding once it is found. It returns an immutable holder of all the views, or throws
 * naming the first id it could not resolve.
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

import bridge.ui.Ids;
import bridge.ui.Layouts;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MediaCardBinding implements ViewBinding {
    private final ConstraintLayout root;

    public final TextView subtitle;

    public final TextView title;

    public final ImageView icon;

    public final View divider;

    public final FlexboxBinding sharedPanel;

    public final ImageView thumbnail;

    public final ProgressBar progress;

    /**
     * Arguments arrive in lookup order rather than field order, so each assignment pairs a
     * parameter with its field by name.
     */
    private MediaCardBinding(ConstraintLayout root, TextView title, ImageView thumbnail, View divider, ImageView icon, ProgressBar progress, FlexboxBinding sharedPanel, TextView subtitle) {
        this.root = root;
        this.title = title;
        this.thumbnail = thumbnail;
        this.divider = divider;
        this.icon = icon;
        this.progress = progress;
        this.sharedPanel = sharedPanel;
        this.subtitle = subtitle;
    }

    /**
     * Seven lookups run in the order title, thumbnail, divider, icon, progress, panel, subtitle,
     * each setting id first. A card missing both the divider and the subtitle is reported as
     * missing Ids.mediaDivider, since the chain ends at the first null.
     */
    public static MediaCardBinding bind(View rootView) {
        int id;
        missingId: {
            id = Ids.mediaTitle;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title != null) {
                id = Ids.mediaThumbnail;
                ImageView thumbnail = ViewBindings.findChildViewById(rootView, id);
                if (thumbnail != null) {
                    id = Ids.mediaDivider;
                    View divider = ViewBindings.findChildViewById(rootView, id);
                    if (divider != null) {
                        id = Ids.mediaIcon;
                        ImageView icon = ViewBindings.findChildViewById(rootView, id);
                        if (icon != null) {
                            id = Ids.mediaProgress;
                            ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
                            if (progress != null) {
                                id = Ids.mediaPanel;
                                View sharedPanelHost = ViewBindings.findChildViewById(rootView, id);
                                if (sharedPanelHost != null) {
                                    // The panel host is wrapped before the subtitle is checked; an
                                    // exception from FlexboxBinding.bind passes straight out,
                                    // skipping the subtitle lookup and the message below.
                                    FlexboxBinding sharedPanel = FlexboxBinding.bind(sharedPanelHost);
                                    id = Ids.mediaSubtitle;
                                    TextView subtitle = ViewBindings.findChildViewById(rootView, id);
                                    if (subtitle != null) {
                                        // Throws ClassCastException if the layout root is not a
                                        // ConstraintLayout.
                                        return new MediaCardBinding((ConstraintLayout) rootView, title, thumbnail, divider, icon, progress, sharedPanel, subtitle);
                                    }
                                }
                            }
                        }
                    }
                }
            }
            break missingId;
        }
        // Reached only through the break, with id naming the failed lookup; getResourceName throws
        // Resources.NotFoundException if that id has no name.
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
        throw e;
    }

    @NonNull
    public static MediaCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent without attaching gives the root layout parameters yet returns
        // the root; a true attachToParent needs a non-null parent.
        View root = inflater.inflate(Layouts.mediaCard, parent, false);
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
