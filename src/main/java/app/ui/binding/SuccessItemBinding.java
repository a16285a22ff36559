/*
 * Holds the views of the row shown after voting: its root LinearLayout, an inner LinearLayout
 * content block, message and link TextViews, and a sponsor ImageView. inflate produces the row
 * from Layouts.successItem unattached, optionally adds it to parent and delegates to bind. bind
 * looks up the four children in field order and throws with the resource name of the first missing
 * one.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import bridge.ui.Ids;
import bridge.ui.Layouts;

/**
 * The views of Layouts.successItem, the thank-you row shown after voting.
 */
public final class SuccessItemBinding implements ViewBinding {
	@NonNull
	private final LinearLayout root;

	/**
	 * Typed LinearLayout, so the view found must be one; the generic result of findChildViewById
	 * is cast at the assignment, and a mismatch throws ClassCastException.
	 */
	@NonNull
	public final LinearLayout pollFragmentSuccessContentBlock;

	@NonNull
	public final TextView messageView;

	@NonNull
	public final TextView linkView;

	@NonNull
	public final ImageView pollFragmentSuccessSponsor;

	private SuccessItemBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout pollFragmentSuccessContentBlock, @NonNull TextView messageView, @NonNull TextView linkView, @NonNull ImageView pollFragmentSuccessSponsor) {
		this.root = rootView;
		this.pollFragmentSuccessContentBlock = pollFragmentSuccessContentBlock;
		this.messageView = messageView;
		this.linkView = linkView;
		this.pollFragmentSuccessSponsor = pollFragmentSuccessSponsor;
	}

	@Override
	@NonNull
	public LinearLayout getRoot() {
		return root;
	}

	@NonNull
	public static SuccessItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
		// Inflating with false keeps the row's own root as the result for bind; attaching
		// afterwards needs a non-null parent.
		View view = inflater.inflate(Layouts.successItem, parent, false);
		if (attachToParent) {
			parent.addView(view);
		}
		return bind(view);
	}

	@NonNull
	public static SuccessItemBinding bind(@NonNull View rootView) {
		int id;
		// Example: a layout lacking poll_success_link breaks at the third check with id set to
		// Ids.poll_success_link, and the sponsor image is never searched.
		missingId: {
			id = Ids.pollFragmentSuccessContentBlock;
			LinearLayout pollFragmentSuccessContentBlock = ViewBindings.findChildViewById(rootView, id);
			if (pollFragmentSuccessContentBlock == null) {
				break missingId;
			}
			id = Ids.poll_success_message;
			TextView messageView = ViewBindings.findChildViewById(rootView, id);
			if (messageView == null) {
				break missingId;
			}
			id = Ids.poll_success_link;
			TextView linkView = ViewBindings.findChildViewById(rootView, id);
			if (linkView == null) {
				break missingId;
			}
			id = Ids.pollFragmentSuccessSponsor;
			ImageView pollFragmentSuccessSponsor = ViewBindings.findChildViewById(rootView, id);
			if (pollFragmentSuccessSponsor == null) {
				break missingId;
			}
			return new SuccessItemBinding((LinearLayout) rootView, pollFragmentSuccessContentBlock, messageView, linkView, pollFragmentSuccessSponsor);
		}
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
