/*
 * Binds the image-and-text layout. bind finds the icon and then the label under a ConstraintLayout
 * root, and inflate creates the layout before calling bind. If either child is absent, a
 * NullPointerException names the one not found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import bridge.ui.Ids;
import bridge.ui.Layouts;

public final class ImageTextBinding implements ViewBinding {
	@NonNull
	private final ConstraintLayout root;

	@NonNull
	public final ImageView icon;

	@NonNull
	public final TextView label;

	private ImageTextBinding(
		@NonNull ConstraintLayout rootView,
		@NonNull ImageView icon,
		@NonNull TextView label
	) {
		this.root = rootView;
		this.icon = icon;
		this.label = label;
	}

	@Override
	@NonNull
	public ConstraintLayout getRoot() {
		return root;
	}

	@NonNull
	public static ImageTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
		// Attaching is done here with addView rather than by the inflater, so a null parent is
		// fine only when attachToParent is false.
		var view = inflater.inflate(Layouts.image_text, parent, false);
		if (attachToParent) {
			parent.addView(view);
		}
		return bind(view);
	}

	@NonNull
	public static ImageTextBinding bind(@NonNull View view) {
		int id;
		id = Ids.image_text_icon;
		ImageView icon = ViewBindings.findChildViewById(view, id);
		if (icon != null) {
			id = Ids.image_text_label;
			TextView label = ViewBindings.findChildViewById(view, id);
			if (label != null) {
				return new ImageTextBinding(((ConstraintLayout) view), icon, label);
			}
		}
		// id holds the icon id if the icon lookup failed, and the label id if only the label was
		// absent.
		String missingId = view.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
