/*
 * View binding for the content block frame. It holds only the FrameLayout root, so bind looks up
 * no child views.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import bridge.ui.Layouts;

/**
 * The views of Layouts.contentBlock, the frame a content block is shown in.
 */
public final class ContentBlockBinding implements ViewBinding {
	@NonNull
	private final FrameLayout root;

	private ContentBlockBinding(@NonNull FrameLayout rootView) {
		this.root = rootView;
	}

	@Override
	@NonNull
	public FrameLayout getRoot() {
		return root;
	}

	@NonNull
	public static ContentBlockBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
		// The view is inflated with attach false and added only on request. Asking to attach with
		// a null parent throws NullPointerException.
		View view = inflater.inflate(Layouts.contentBlock, parent, false);
		if (attachToParent) {
			parent.addView(view);
		}
		return bind(view);
	}

	@NonNull
	public static ContentBlockBinding bind(@NonNull View rootView) {
		// A null root fails here with the message rootView. A root that is not a FrameLayout
		// throws ClassCastException on the cast below.
		if (rootView == null) {
			throw new NullPointerException("rootView");
		}
		return new ContentBlockBinding((FrameLayout) rootView);
	}
}
