/*
 * Gives typed access to a pager layout: two text views, a left and a right image and a ViewPager2.
 * inflate builds Layouts.pager and passes its root to bind, which resolves the five ids in order.
 * bind returns an immutable holder, or throws a NullPointerException naming the first missing
 * view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import bridge.ui.Ids;
import bridge.ui.Layouts;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PagerBinding implements ViewBinding {
    private final ConstraintLayout root;

    public final TextView subtitle;

    public final TextView bridgeGalleryPreviewError;

    public final ImageView imageLeft;

    public final ImageView imageRight;

    public final ViewPager2 pager;

    /**
     * The title parameter fills bridgeGalleryPreviewError; no field here is named title.
     */
    private PagerBinding(ConstraintLayout root, TextView title, TextView subtitle, ImageView imageLeft, ImageView imageRight, ViewPager2 pager) {
        this.root = root;
        this.bridgeGalleryPreviewError = title;
        this.subtitle = subtitle;
        this.imageLeft = imageLeft;
        this.imageRight = imageRight;
        this.pager = pager;
    }

    /**
     * id records each lookup before it runs, so the message names the first null; with the
     * subtitle present but no images, the error names Ids.pagerImageLeft.
     */
    public static PagerBinding bind(View rootView) {
        int id;
        missingId: {
            // The first text view comes from Ids.headline, the id InfoCardBinding uses for its
            // subtitle; a layout without it fails before any image or pager lookup.
            id = Ids.headline;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title != null) {
                id = Ids.pagerSubtitle;
                TextView subtitle = ViewBindings.findChildViewById(rootView, id);
                if (subtitle != null) {
                    id = Ids.pagerImageLeft;
                    ImageView imageLeft = ViewBindings.findChildViewById(rootView, id);
                    if (imageLeft != null) {
                        id = Ids.pagerImageRight;
                        ImageView imageRight = ViewBindings.findChildViewById(rootView, id);
                        if (imageRight != null) {
                            id = Ids.pager;
                            // The ViewPager2 is found last, so a missing pager is reported only
                            // when both images exist.
                            ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
                            if (pager != null) {
                                return new PagerBinding((ConstraintLayout) rootView, title, subtitle, imageLeft, imageRight, pager);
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
    public static PagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent provides layout parameters while the layout root itself is returned;
        // attachToParent true with a null parent makes addView throw.
        View root = inflater.inflate(Layouts.pager, parent, false);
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
