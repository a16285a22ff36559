/*
 * Binds a small host layout that pairs an image with a FragmentContainerView, the view fragments
 * are placed into. The one-argument inflate delegates to the three-argument form, which inflates
 * Layouts.fragmentHost and calls bind. bind finds the image and then the container, and throws
 * naming whichever one is missing first.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;

import bridge.ui.Ids;
import bridge.ui.Layouts;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentHostBinding implements ViewBinding {
    private final ConstraintLayout root;

    public final ImageView image;

    public final FragmentContainerView fragmentContainer;

    private FragmentHostBinding(ConstraintLayout root, ImageView image, FragmentContainerView fragmentContainer) {
        this.root = root;
        this.image = image;
        this.fragmentContainer = fragmentContainer;
    }

    /**
     * The image is checked first, so a layout lacking both views reports Ids.hostImage; the
     * container is only looked up once the image exists.
     */
    public static FragmentHostBinding bind(View rootView) {
        int id;
        missingId: {
            id = Ids.hostImage;
            ImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image != null) {
                id = Ids.fragmentContainer;
                FragmentContainerView fragmentContainer = ViewBindings.findChildViewById(rootView, id);
                if (fragmentContainer != null) {
                    return new FragmentHostBinding((ConstraintLayout) rootView, image, fragmentContainer);
                }
            }
            break missingId;
        }
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
        throw e;
    }

    @NonNull
    public static FragmentHostBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentHostBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The false flag keeps inflate returning the layout root that bind needs; a true
        // attachToParent with a null parent makes addView throw NullPointerException.
        View root = inflater.inflate(Layouts.fragmentHost, parent, false);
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
