/*
 * View binding for the button block. inflate builds the layout, and bind requires the
 * MaterialButton inside its FrameLayout root. If the button is missing, bind fails with that
 * view's resource name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import bridge.ui.Ids;
import bridge.ui.Layouts;
import com.google.android.material.button.MaterialButton;

/**
 * The views of Layouts.button, a button block.
 */
public final class ButtonBinding implements ViewBinding {
	@NonNull
	private final FrameLayout root;

	@NonNull
	public final MaterialButton button;

	private ButtonBinding(@NonNull FrameLayout rootView, @NonNull MaterialButton button) {
		this.root = rootView;
		this.button = button;
	}

	@Override
	@NonNull
	public FrameLayout getRoot() {
		return root;
	}

	@NonNull
	public static ButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
		// Attach false keeps the parent's layout params without adding the view. attachToParent
		// true needs a non-null parent, or addView throws NullPointerException.
		View view = inflater.inflate(Layouts.button, parent, false);
		if (attachToParent) {
			parent.addView(view);
		}
		return bind(view);
	}

	@NonNull
	public static ButtonBinding bind(@NonNull View rootView) {
		int id;
		// When the button is found, bind returns from inside the labeled block. A missing button
		// breaks out of it, so the throw below is reached only in that case.
		missingId: {
			id = Ids.button_block_button;
			MaterialButton button = ViewBindings.findChildViewById(rootView, id);
			if (button == null) {
				break missingId;
			}
			return new ButtonBinding((FrameLayout) rootView, button);
		}
		// id still holds the button's id, and getResourceName turns it into a readable name for
		// the message.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
