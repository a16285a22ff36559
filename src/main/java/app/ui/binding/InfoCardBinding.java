/*
 * Exposes the info card's title, subtitle, image, icon, progress bar and caption as typed fields.
 * inflate creates the card from Layouts.infoCard, and bind resolves the six views in order,
 * returning an immutable holder or throwing for the first one missing. The root is kept as a plain
 * View, so bind casts nothing and accepts any type of root.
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

import bridge.ui.Ids;
import bridge.ui.Layouts;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class InfoCardBinding implements ViewBinding {
    /**
     * Held as a plain View rather than a layout class; getRoot returns it uncast.
     */
    private final View root;

    public final TextView caption;

    public final TextView subtitle;

    public final ImageView icon;

    public final ImageView image;

    public final ProgressBar progress;

    public final TextView title;

    private InfoCardBinding(View root, TextView title, TextView subtitle, ImageView image, ImageView icon, ProgressBar progress, TextView caption) {
        this.root = root;
        this.title = title;
        this.subtitle = subtitle;
        this.image = image;
        this.icon = icon;
        this.progress = progress;
        this.caption = caption;
    }

    /**
     * id tracks the lookup being tried, so the message names the first missing view, for example
     * Ids.infoIcon when title, subtitle and image exist but the icon does not. The subtitle is
     * found under Ids.headline, which PagerBinding also requires, for its first text view.
     */
    public static InfoCardBinding bind(View rootView) {
        int id;
        missingId: {
            id = Ids.infoTitle;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title != null) {
                id = Ids.headline;
                TextView subtitle = ViewBindings.findChildViewById(rootView, id);
                if (subtitle != null) {
                    id = Ids.infoImage;
                    ImageView image = ViewBindings.findChildViewById(rootView, id);
                    if (image != null) {
                        id = Ids.infoIcon;
                        ImageView icon = ViewBindings.findChildViewById(rootView, id);
                        if (icon != null) {
                            id = Ids.infoProgress;
                            ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
                            if (progress != null) {
                                id = Ids.infoCaption;
                                TextView caption = ViewBindings.findChildViewById(rootView, id);
                                if (caption != null) {
                                    // rootView is stored as given, with no cast, so any root type
                                    // passes this step.
                                    return new InfoCardBinding(rootView, title, subtitle, image, icon, progress, caption);
                                }
                            }
                        }
                    }
                }
            }
            break missingId;
        }
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
        throw e;
    }

    @NonNull
    public static InfoCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent lends layout parameters without being attached; attaching happens only when
        // requested, and then parent must be non-null or addView throws.
        View root = inflater.inflate(Layouts.infoCard, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public View getRoot() {
        return root;
    }
}
