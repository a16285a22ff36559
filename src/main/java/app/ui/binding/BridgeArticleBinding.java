/*
 * View binding for the article screen layout. inflate builds the view and passes it to bind, which
 * wraps the root FrameLayout and the container the article fragment is placed in.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import bridge.ui.Ids;
import bridge.ui.Layouts;

/**
 * The views of Layouts.bridgeArticle, the article screen: a host for the article fragment (Ids.articleFragmentContainer).
 */
public final class BridgeArticleBinding implements ViewBinding {
	@NonNull
	private final FrameLayout root;

	@NonNull
	public final FrameLayout articleFragmentContainer;

	private BridgeArticleBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout articleFragmentContainer) {
		this.root = rootView;
		this.articleFragmentContainer = articleFragmentContainer;
	}

	@Override
	@NonNull
	public FrameLayout getRoot() {
		return root;
	}

	@NonNull
	public static BridgeArticleBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	@NonNull
	public static BridgeArticleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
		// Inflating with attach false still gives the root the parent's layout params, and the
		// view is added only if asked. attachToParent true with a null parent throws
		// NullPointerException.
		View view = inflater.inflate(Layouts.bridgeArticle, parent, false);
		if (attachToParent) {
			parent.addView(view);
		}
		return bind(view);
	}

	@NonNull
	public static BridgeArticleBinding bind(@NonNull View rootView) {
		// A null root fails here with the message rootView, before any cast.
		if (rootView == null) {
			throw new NullPointerException("rootView");
		}
		// The container lookup is not null-checked, so a layout without that id leaves the field
		// null instead of throwing.
		return new BridgeArticleBinding((FrameLayout) rootView, (FrameLayout) rootView.findViewById(Ids.articleFragmentContainer));
	}
}
