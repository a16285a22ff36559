/*
 * Binds a status card made of a title, an icon and a ProgressBar. inflate builds
 * Layouts.statusCard and passes its root to bind, which checks the status title, icon and progress
 * ids in that order. bind returns an immutable binding, or throws for the first one absent. Its
 * shape matches ProgressCardBinding, but the ids differ, so each binding works only with its own
 * layout.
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

public final class StatusCardBinding implements ViewBinding {
    private final ConstraintLayout root;

    public final ImageView icon;

    public final ProgressBar progress;

    public final TextView title;

    private StatusCardBinding(ConstraintLayout root, TextView title, ImageView icon, ProgressBar progress) {
        this.root = root;
        this.title = title;
        this.icon = icon;
        this.progress = progress;
    }

    /**
     * id is set before each lookup, so a layout lacking the icon fails with the message naming
     * Ids.statusIcon, and the progress bar is never checked.
     */
    public static StatusCardBinding bind(View rootView) {
        int id;
        missingId: {
            id = Ids.statusTitle;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title != null) {
                id = Ids.statusIcon;
                ImageView icon = ViewBindings.findChildViewById(rootView, id);
                if (icon != null) {
                    id = Ids.statusProgress;
                    ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
                    if (progress != null) {
                        // Throws ClassCastException if the layout root is not a ConstraintLayout.
                        return new StatusCardBinding((ConstraintLayout) rootView, title, icon, progress);
                    }
                }
            }
            break missingId;
        }
        // getResourceName turns the recorded id into a readable name and throws
        // Resources.NotFoundException if it has none.
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
        throw e;
    }

    @NonNull
    public static StatusCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent lends layout parameters without attaching; a true attachToParent with a null
        // parent makes addView throw NullPointerException.
        View root = inflater.inflate(Layouts.statusCard, parent, false);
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
