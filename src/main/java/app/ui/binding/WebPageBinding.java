/*
 * Binds a web page layout whose NestedScrollView root holds a single required WebView. bind looks
 * the WebView up and throws a NullPointerException naming its id when it is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import bridge.ui.Ids;
import bridge.ui.Layouts;

public final class WebPageBinding implements ViewBinding {
	@NonNull
	private final NestedScrollView root;

	@NonNull
	public final WebView webView;

	private WebPageBinding(
		@NonNull NestedScrollView rootView,
		@NonNull WebView webView
	) {
		this.root = rootView;
		this.webView = webView;
	}

	@Override
	@NonNull
	public NestedScrollView getRoot() {
		return root;
	}

	@NonNull
	public static WebPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
		// The inflater gets parent only for layout params; addView attaches the root when asked
		// and needs a non-null parent.
		var view = inflater.inflate(Layouts.web_page, parent, false);
		if (attachToParent) {
			parent.addView(view);
		}
		return bind(view);
	}

	@NonNull
	public static WebPageBinding bind(@NonNull View view) {
		int id;
		id = Ids.web_page_web_view;
		WebView webView = ViewBindings.findChildViewById(view, id);
		if (webView != null) {
			// The root is cast, so it must be a NestedScrollView.
			return new WebPageBinding(((NestedScrollView) view), webView);
		}
		String missingId = view.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
