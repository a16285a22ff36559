/*
 * Gives typed access to a collapsing-toolbar list screen: app bar, collapsing toolbar, toolbar,
 * its title and action button, a hero frame, a RecyclerView and the SwipeRefreshLayout around it.
 * inflate builds the tree from Layouts.collapsingList and hands its root to bind. bind looks up
 * each required id in a fixed order and either returns an immutable holder of all eight views or
 * throws for the first one it cannot find. getRoot returns the CoordinatorLayout those views were
 * found under.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.appbar.MaterialToolbar;

import bridge.ui.Ids;
import bridge.ui.Layouts;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CollapsingListBinding implements ViewBinding {
    /**
     * Root of the bound tree, returned by getRoot as the ViewBinding contract requires; each
     * public field below was found by searching beneath it.
     */
    private final CoordinatorLayout root;

    public final AppBarLayout appBar;

    public final CollapsingToolbarLayout collapsingToolbar;

    public final ImageButton bridgeToolbarShareButton;

    public final TextView bridgeToolbarTitle;

    public final FrameLayout bridgeFragmentHero;

    public final RecyclerView list;

    public final SwipeRefreshLayout swipeRefresh;

    public final MaterialToolbar toolbar;

    private CollapsingListBinding(CoordinatorLayout root, AppBarLayout appBar, CollapsingToolbarLayout collapsingToolbar, FrameLayout contentFrame, RecyclerView list, SwipeRefreshLayout swipeRefresh,
            MaterialToolbar toolbar, ImageButton actionButton, TextView title) {
        this.root = root;
        this.appBar = appBar;
        this.collapsingToolbar = collapsingToolbar;
        // The frame found under Ids.contentFrame is what bridgeFragmentHero holds, and the button
        // from Ids.toolbarButton ends up in bridgeToolbarShareButton, so tracing a field to its id
        // means following these assignments back to bind.
        this.bridgeFragmentHero = contentFrame;
        this.list = list;
        this.swipeRefresh = swipeRefresh;
        this.toolbar = toolbar;
        this.bridgeToolbarShareButton = actionButton;
        this.bridgeToolbarTitle = title;
    }

    /**
     * Each step stores its id in id before the lookup, so when a view comes back null the nesting
     * ends and id still names that view. For example, if the app bar is found but the collapsing
     * toolbar is not, id equals Ids.collapsingToolbar and the message names that resource. The
     * binding is returned only when all eight lookups succeed; the cast throws ClassCastException
     * if rootView is not a CoordinatorLayout.
     */
    public static CollapsingListBinding bind(View rootView) {
        int id;
        missingId: {
            id = Ids.appBar;
            AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
            if (appBar != null) {
                id = Ids.collapsingToolbar;
                CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
                if (collapsingToolbar != null) {
                    id = Ids.contentFrame;
                    FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
                    if (contentFrame != null) {
                        id = Ids.collapsingList;
                        RecyclerView list = ViewBindings.findChildViewById(rootView, id);
                        if (list != null) {
                            id = Ids.swipeRefresh;
                            SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
                            if (swipeRefresh != null) {
                                id = Ids.toolbar;
                                MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
                                if (toolbar != null) {
                                    id = Ids.toolbarButton;
                                    ImageButton actionButton = ViewBindings.findChildViewById(rootView, id);
                                    if (actionButton != null) {
                                        id = Ids.toolbarTitle;
                                        TextView title = ViewBindings.findChildViewById(rootView, id);
                                        if (title != null) {
                                            return new CollapsingListBinding((CoordinatorLayout) rootView, appBar, collapsingToolbar, contentFrame, list, swipeRefresh, toolbar, actionButton, title);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Reached only when some lookup returned null; leaving the labelled block leads to the
            // error path below.
            break missingId;
        }
        // getResourceName turns the numeric id into its resource name for the message, and throws
        // Resources.NotFoundException if the id has no name.
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
        throw e;
    }

    @NonNull
    public static CollapsingListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with false lets the inflater take layout parameters from parent while
        // still returning the layout's own root, which is what bind expects; attaching is then
        // done by hand. When attachToParent is true, parent must be non-null or addView throws
        // NullPointerException.
        View root = inflater.inflate(Layouts.collapsingList, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public CoordinatorLayout getRoot() {
        return root;
    }
}
