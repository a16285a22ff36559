/*
 * Binds the detail header layout: a label, a nested Flexbox container, a line and two further text
 * views under a ConstraintLayout root. bind checks them in that order and wraps the container in a
 * FlexboxBinding as soon as it is found. It throws a NullPointerException naming the first child
 * it cannot find.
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

public final class DetailHeaderBinding implements ViewBinding {
	@NonNull
	private final ConstraintLayout root;

	@NonNull
	public final TextView label;

	@NonNull
	public final FlexboxBinding inner;

	@NonNull
	public final View line;

	@NonNull
	public final TextView textViewA;

	@NonNull
	public final TextView textViewB;

	private DetailHeaderBinding(
		@NonNull ConstraintLayout rootView,
		@NonNull TextView label,
		@NonNull FlexboxBinding inner,
		@NonNull View line,
		@NonNull TextView textViewA,
		@NonNull TextView textViewB
	) {
		this.root = rootView;
		this.label = label;
		this.inner = inner;
		this.line = line;
		this.textViewA = textViewA;
		this.textViewB = textViewB;
	}

	@Override
	@NonNull
	public ConstraintLayout getRoot() {
		return root;
	}

	@NonNull
	public static DetailHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
		// The inflater receives parent only for layout params. addView attaches the view when
		// requested, so a null parent is allowed only with attachToParent false.
		var view = inflater.inflate(Layouts.detail_header, parent, false);
		if (attachToParent) {
			parent.addView(view);
		}
		return bind(view);
	}

	@NonNull
	public static DetailHeaderBinding bind(@NonNull View view) {
		int id;
		id = Ids.detail_header_label;
		TextView label = ViewBindings.findChildViewById(view, id);
		if (label != null) {
			id = Ids.detail_header_inner;
			View inner = ViewBindings.findChildViewById(view, id);
			if (inner != null) {
				// Wrapping happens before line is checked, so a container that is not a
				// FlexboxLayout throws ClassCastException even when later children are absent.
				FlexboxBinding binding = FlexboxBinding.bind(inner);
				id = Ids.detail_header_line;
				View line = ViewBindings.findChildViewById(view, id);
				if (line != null) {
					id = Ids.detail_header_text_a;
					TextView textViewA = ViewBindings.findChildViewById(view, id);
					if (textViewA != null) {
						id = Ids.detail_header_text_b;
						TextView textViewB = ViewBindings.findChildViewById(view, id);
						if (textViewB != null) {
							return new DetailHeaderBinding(((ConstraintLayout) view), label, binding, line, textViewA, textViewB);
						}
					}
				}
			}
		}
		// Only reached on a failed check; id names that child because it is updated right before
		// each lookup.
		String missingId = view.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
