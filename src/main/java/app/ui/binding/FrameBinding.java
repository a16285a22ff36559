/*
 * Gives a typed handle to the frame layout's root, a FrameLayout with no required children, so
 * bind only checks for null and casts.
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

public final class FrameBinding implements ViewBinding {
	@NonNull
	private final FrameLayout root;

	private FrameBinding(@NonNull FrameLayout rootView) {
		this.root = rootView;
	}

	@Override
	@NonNull
	public FrameLayout getRoot() {
		return root;
	}

	@NonNull
	public static FrameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
		// When attachToParent is true the inflated root is added with addView, so parent must then
		// be non-null.
		var view = inflater.inflate(Layouts.frame, parent, false);
		if (attachToParent) {
			parent.addView(view);
		}
		return bind(view);
	}

	@NonNull
	public static FrameBinding bind(@NonNull View rootView) {
		if (rootView == null) {
			throw new NullPointerException("rootView");
		}
		// A root of another type fails this cast with ClassCastException.
		return new FrameBinding(((FrameLayout) rootView));
	}
}
