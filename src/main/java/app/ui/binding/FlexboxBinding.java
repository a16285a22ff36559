/*
 * Wraps a view that is itself a FlexboxLayout, for the containers nested in the other bindings; no
 * children are looked up.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.flexbox.FlexboxLayout;

public final class FlexboxBinding implements ViewBinding {
	@NonNull
	private final FlexboxLayout root;

	@NonNull
	public final FlexboxLayout tags;

	private FlexboxBinding(
		@NonNull FlexboxLayout rootView,
		@NonNull FlexboxLayout container
	) {
		this.root = rootView;
		this.tags = container;
	}

	@Override
	@NonNull
	public FlexboxLayout getRoot() {
		return root;
	}

	@NonNull
	public static FlexboxBinding bind(@NonNull View rootView) {
		if (rootView == null) {
			throw new NullPointerException("rootView");
		}

		var container = (FlexboxLayout) rootView;
		// The same cast view serves as both root and tags, so the two fields always refer to one
		// object.
		return new FlexboxBinding(container, container);
	}
}
