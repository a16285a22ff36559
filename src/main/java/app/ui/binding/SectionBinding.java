/*
 * Binds a section layout: a Flexbox container and a content text view under a ConstraintLayout
 * root. bind finds and wraps the container, then finds the content. It throws a
 * NullPointerException naming whichever child is missing first.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import bridge.ui.Ids;
import bridge.ui.Layouts;

public final class SectionBinding implements ViewBinding {
	@NonNull
	private final ConstraintLayout root;

	@NonNull
	public final FlexboxBinding container;

	@NonNull
	public final TextView content;

	private SectionBinding(
		@NonNull ConstraintLayout rootView,
		@NonNull FlexboxBinding container,
		@NonNull TextView content
	) {
		this.root = rootView;
		this.container = container;
		this.content = content;
	}

	@Override
	@NonNull
	public ConstraintLayout getRoot() {
		return root;
	}

	@NonNull
	public static SectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
		// parent supplies layout params only; the root joins it through addView when
		// attachToParent is true, which needs parent non-null.
		var view = inflater.inflate(Layouts.section, parent, false);
		if (attachToParent) {
			parent.addView(view);
		}
		return bind(view);
	}

	@NonNull
	public static SectionBinding bind(@NonNull View view) {
		int id;
		id = Ids.section_container;
		View container = ViewBindings.findChildViewById(view, id);
		if (container != null) {
			// Wrapping casts the container, so a container that is not a FlexboxLayout fails with
			// ClassCastException before content is checked.
			FlexboxBinding binding = FlexboxBinding.bind(container);
			id = Ids.section_content;
			TextView content = ViewBindings.findChildViewById(view, id);
			if (content != null) {
				return new SectionBinding(((ConstraintLayout) view), binding, content);
			}
		}
		// id is the container id or the content id, whichever lookup returned null.
		String missingId = view.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
