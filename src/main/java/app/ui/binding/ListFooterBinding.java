/*
 * Holds the list footer layout's RecyclerView, included flexbox panel and label. inflate builds
 * Layouts.listFooter and passes its root to bind. bind resolves the recycler, then the panel host,
 * which it wraps with FlexboxBinding, then the label, and throws for the first absent id. It needs
 * the same three ids as ListHeaderBinding, which also requires a title.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import bridge.ui.Ids;
import bridge.ui.Layouts;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ListFooterBinding implements ViewBinding {
    private final ConstraintLayout root;

    public final TextView label;

    public final RecyclerView list;

    public final FlexboxBinding sharedPanel;

    private ListFooterBinding(ConstraintLayout root, RecyclerView list, FlexboxBinding sharedPanel, TextView label) {
        this.root = root;
        this.list = list;
        this.sharedPanel = sharedPanel;
        this.label = label;
    }

    /**
     * Each lookup records its id first, so a layout holding the recycler but no panel fails with
     * the message naming Ids.listPanel.
     */
    public static ListFooterBinding bind(View rootView) {
        int id;
        missingId: {
            id = Ids.listRecycler;
            RecyclerView list = ViewBindings.findChildViewById(rootView, id);
            if (list != null) {
                id = Ids.listPanel;
                View sharedPanelHost = ViewBindings.findChildViewById(rootView, id);
                if (sharedPanelHost != null) {
                    // Wrapping happens before the label check; an exception from
                    // FlexboxBinding.bind escapes directly, and the label is then never looked up.
                    FlexboxBinding sharedPanel = FlexboxBinding.bind(sharedPanelHost);
                    id = Ids.listLabel;
                    TextView label = ViewBindings.findChildViewById(rootView, id);
                    if (label != null) {
                        // The cast throws ClassCastException if the layout root is not a
                        // ConstraintLayout.
                        return new ListFooterBinding((ConstraintLayout) rootView, list, sharedPanel, label);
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
    public static ListFooterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent without attaching supplies its layout parameters but returns
        // the root itself; attachToParent true with a null parent makes addView throw.
        View root = inflater.inflate(Layouts.listFooter, parent, false);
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
