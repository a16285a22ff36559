/*
 * Binds a row layout with an icon, a label and a Space under a ConstraintLayout root. bind looks
 * up the three children in that order and returns the binding only when all exist; inflate creates
 * the layout and delegates to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import bridge.ui.Ids;
import bridge.ui.Layouts;

public final class SpacedItemBinding implements ViewBinding {
	@NonNull
	private final ConstraintLayout root;

	@NonNull
	public final ImageView icon;

	@NonNull
	public final TextView label;

	@NonNull
	public final Space spacer;

	private SpacedItemBinding(
		@NonNull ConstraintLayout rootView,
		@NonNull ImageView icon,
		@NonNull TextView label,
		@NonNull Space spacer
	) {
		this.root = rootView;
		this.icon = icon;
		this.label = label;
		this.spacer = spacer;
	}

	@Override
	@NonNull
	public ConstraintLayout getRoot() {
		return root;
	}

	@NonNull
	public static SpacedItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
		// Attaching is left to addView below, which runs only when attachToParent is true and then
		// needs a non-null parent.
		var view = inflater.inflate(Layouts.spaced_item, parent, false);
		if (attachToParent) {
			parent.addView(view);
		}
		return bind(view);
	}

	@NonNull
	public static SpacedItemBinding bind(@NonNull View view) {
		int id;
		id = Ids.spaced_item_icon;
		ImageView icon = ViewBindings.findChildViewById(view, id);
		if (icon != null) {
			id = Ids.spaced_item_label;
			TextView label = ViewBindings.findChildViewById(view, id);
			if (label != null) {
				id = Ids.spaced_item_spacer;
				Space spacer = ViewBindings.findChildViewById(view, id);
				if (spacer != null) {
					// The root cast requires a ConstraintLayout at the top of the layout.
					return new SpacedItemBinding(((ConstraintLayout) view), icon, label, spacer);
				}
			}
		}
		// Reached on the first null lookup; id names that child, such as the spacer id when icon
		// and label were found.
		String missingId = view.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
