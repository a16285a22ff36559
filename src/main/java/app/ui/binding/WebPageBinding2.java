/*
 * Binds a web page layout made of an included flexbox panel and a WebView. inflate builds
 * Layouts.webPage and passes its root to bind. bind finds the panel host and wraps it with
 * FlexboxBinding, then finds the WebView, and returns both or throws naming the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import bridge.ui.Ids;
import bridge.ui.Layouts;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class WebPageBinding2 implements ViewBinding {
    private final ConstraintLayout root;

    public final FlexboxBinding sharedPanel;

    public final WebView webView;

    private WebPageBinding2(ConstraintLayout root, FlexboxBinding sharedPanel, WebView webView) {
        this.root = root;
        this.sharedPanel = sharedPanel;
        this.webView = webView;
    }

    /**
     * The panel is checked first, so a layout with neither view reports Ids.webPanel.
     */
    public static WebPageBinding2 bind(View rootView) {
        int id;
        missingId: {
            id = Ids.webPanel;
            View sharedPanelHost = ViewBindings.findChildViewById(rootView, id);
            if (sharedPanelHost != null) {
                // Wrapping happens before the WebView lookup; an exception from
                // FlexboxBinding.bind leaves this method without reaching the message below.
                FlexboxBinding sharedPanel = FlexboxBinding.bind(sharedPanelHost);
                id = Ids.webView;
                WebView webView = ViewBindings.findChildViewById(rootView, id);
                if (webView != null) {
                    return new WebPageBinding2((ConstraintLayout) rootView, sharedPanel, webView);
                }
            }
            break missingId;
        }
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
        throw e;
    }

    @NonNull
    public static WebPageBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating against parent without attaching supplies its layout parameters and returns
        // the root; attachToParent true needs a non-null parent.
        View root = inflater.inflate(Layouts.webPage, parent, false);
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
