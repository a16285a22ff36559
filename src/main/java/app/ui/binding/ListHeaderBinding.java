/*
 * Holds the list header layout's title, RecyclerView, included flexbox panel and a bottom text
 * view. inflate builds Layouts.listHeader and passes its root to bind. bind checks the title
 * first, then the recycler, the panel host (wrapped with FlexboxBinding) and the label id. It
 * returns an immutable binding or throws a NullPointerException naming the first view it could not
 * find.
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

public final class ListHeaderBinding implements ViewBinding {
    private final ConstraintLayout root;

    public final TextView title;

    public final RecyclerView list;

    public final TextView footer;

    public final FlexboxBinding sharedPanel;

    private ListHeaderBinding(ConstraintLayout root, TextView title, RecyclerView list, FlexboxBinding sharedPanel, TextView footer) {
        this.root = root;
        this.title = title;
        this.list = list;
        this.sharedPanel = sharedPanel;
        this.footer = footer;
    }

    /**
     * Because the title is checked first, a layout holding only the recycler, panel and label
     * fails at once with id equal to Ids.listTitle.
     */
    public static ListHeaderBinding bind(View rootView) {
        int id;
        missingId: {
            id = Ids.listTitle;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title != null) {
                id = Ids.listRecycler;
                RecyclerView list = ViewBindings.findChildViewById(rootView, id);
                if (list != null) {
                    id = Ids.listPanel;
                    View sharedPanelHost = ViewBindings.findChildViewById(rootView, id);
                    if (sharedPanelHost != null) {
                        // The panel host is wrapped before the label lookup; whatever
                        // FlexboxBinding.bind throws leaves this method without reaching the
                        // message below.
                        FlexboxBinding sharedPanel = FlexboxBinding.bind(sharedPanelHost);
                        id = Ids.listLabel;
                        // The view found under Ids.listLabel goes into the footer field, while the
                        // same id fills label in ListFooterBinding.
                        TextView footer = ViewBindings.findChildViewById(rootView, id);
                        if (footer != null) {
                            return new ListHeaderBinding((ConstraintLayout) rootView, title, list, sharedPanel, footer);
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
    public static ListHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent supplies layout parameters only; attaching is manual and needs a non-null parent,
        // or addView throws NullPointerException.
        View root = inflater.inflate(Layouts.listHeader, parent, false);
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
