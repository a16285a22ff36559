/*
 * Exposes the title row's two TextViews and its LinearLayout root. inflate builds the row from
 * Layouts.pollTitle unattached and hands it to bind. bind looks up poll_title_title and then
 * poll_title_info, and throws with the resource name of whichever is missing first.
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
 * The views of Layouts.pollTitle, the title row of the poll: title and status line.
 */
public final class PollTitleBinding implements ViewBinding {
	@NonNull
	private final LinearLayout root;

	@NonNull
	public final TextView title;

	@NonNull
	public final TextView info;

	private PollTitleBinding(@NonNull LinearLayout rootView, @NonNull TextView title, @NonNull TextView info) {
		this.root = rootView;
		this.title = title;
		this.info = info;
	}

	@Override
	@NonNull
	public LinearLayout getRoot() {
		return root;
	}

	@NonNull
	public static PollTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
		// Passing false keeps the returned view as this layout's root; a true attachToParent then
		// needs a non-null parent.
		View view = inflater.inflate(Layouts.pollTitle, parent, false);
		if (attachToParent) {
			parent.addView(view);
		}
		return bind(view);
	}

	@NonNull
	public static PollTitleBinding bind(@NonNull View rootView) {
		int id;
		// If both views are absent, only the title's id is reported, because the block is left at
		// the first failure.
		missingId: {
			id = Ids.poll_title_title;
			TextView title = ViewBindings.findChildViewById(rootView, id);
			if (title == null) {
				break missingId;
			}
			id = Ids.poll_title_info;
			TextView info = ViewBindings.findChildViewById(rootView, id);
			if (info == null) {
				break missingId;
			}
			// The root is cast to LinearLayout, so a different root type throws
			// ClassCastException.
			return new PollTitleBinding((LinearLayout) rootView, title, info);
		}
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
