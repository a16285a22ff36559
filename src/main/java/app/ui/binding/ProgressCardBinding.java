/*
 * Binds a progress card made of a title, an icon and a ProgressBar. inflate builds
 * Layouts.progressCard and passes its root to bind, which looks up the title, icon and progress
 * ids in that order. bind returns an immutable holder, or throws naming the first id that resolved
 * to no view. StatusCardBinding has the same three fields but looks up different ids and inflates
 * a different layout.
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

public final class ProgressCardBinding implements ViewBinding {
    private final ConstraintLayout root;

    public final ImageView icon;

    public final ProgressBar progress;

    public final TextView title;

    private ProgressCardBinding(ConstraintLayout root, TextView title, ImageView icon, ProgressBar progress) {
        this.root = root;
        this.title = title;
        this.icon = icon;
        this.progress = progress;
    }

    /**
     * Each step stores its id first, so with title and icon present but no progress bar the
     * message names Ids.progressCardProgress.
     */
    public static ProgressCardBinding bind(View rootView) {
        int id;
        missingId: {
            id = Ids.progressCardTitle;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title != null) {
                id = Ids.progressCardIcon;
                ImageView icon = ViewBindings.findChildViewById(rootView, id);
                if (icon != null) {
                    id = Ids.progressCardProgress;
                    ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
                    if (progress != null) {
                        // The cast throws ClassCastException if the layout root is not a
                        // ConstraintLayout.
                        return new ProgressCardBinding((ConstraintLayout) rootView, title, icon, progress);
                    }
                }
            }
            break missingId;
        }
        // Reached only after a null lookup; getResourceName turns the recorded id into the name
        // used in the message.
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
        throw e;
    }

    @NonNull
    public static ProgressCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with parent but no attach gives layout parameters and returns the root;
        // attaching requires a non-null parent, or addView throws.
        View root = inflater.inflate(Layouts.progressCard, parent, false);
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
