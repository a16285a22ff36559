/*
 * Keeps the two TextViews of a social handle row, label and handleText, with the row's
 * LinearLayout root. inflate creates the row from Layouts.socialHandle unattached, optionally adds
 * it to parent and calls bind, and bind can also wrap a row inflated elsewhere. A missing child
 * throws a NullPointerException naming its resource.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import bridge.ui.Ids;
import bridge.ui.Layouts;

/**
 * The views of Layouts.socialHandle, one social handle row of the article author.
 */
public final class SocialHandleBinding implements ViewBinding {
	@NonNull
	private final LinearLayout root;

	@NonNull
	public final TextView label;

	/**
	 * Found through Ids.social_handle_text, not through an id matching the field's name.
	 */
	@NonNull
	public final TextView handleText;

	private SocialHandleBinding(@NonNull LinearLayout rootView, @NonNull TextView label, @NonNull TextView handleText) {
		this.root = rootView;
		this.label = label;
		this.handleText = handleText;
	}

	@Override
	@NonNull
	public LinearLayout getRoot() {
		return root;
	}

	@NonNull
	public static SocialHandleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
		// The view is added below rather than by the inflater, so bind searches this row's root; a
		// null parent with attachToParent true fails at addView.
		View view = inflater.inflate(Layouts.socialHandle, parent, false);
		if (attachToParent) {
			parent.addView(view);
		}
		return bind(view);
	}

	@NonNull
	public static SocialHandleBinding bind(@NonNull View rootView) {
		int id;
		missingId: {
			id = Ids.social_handle_label;
			TextView label = ViewBindings.findChildViewById(rootView, id);
			if (label == null) {
				break missingId;
			}
			id = Ids.social_handle_text;
			TextView handleText = ViewBindings.findChildViewById(rootView, id);
			if (handleText == null) {
				break missingId;
			}
			return new SocialHandleBinding((LinearLayout) rootView, label, handleText);
		}
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
