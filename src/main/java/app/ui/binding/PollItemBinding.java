/*
 * Binds the hero media row: its root ConstraintLayout, an ImageView, a ProgressBar and a second
 * ImageView for the play icon. inflate creates the view from Layouts.pollItem without attaching
 * it, optionally adds it to parent, and calls bind. bind finds the three children in order and
 * throws a NullPointerException naming the first one absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import bridge.ui.Ids;
import bridge.ui.Layouts;

/**
 * The views of Layouts.pollItem, the hero media row of the poll.
 */
public final class PollItemBinding implements ViewBinding {
	@NonNull
	private final ConstraintLayout root;

	@NonNull
	public final ImageView pollFragmentImage;

	@NonNull
	public final ProgressBar pollFragmentProgress;

	@NonNull
	public final ImageView pollFragmentPlayIcon;

	private PollItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView pollFragmentImage, @NonNull ProgressBar pollFragmentProgress, @NonNull ImageView pollFragmentPlayIcon) {
		this.root = rootView;
		this.pollFragmentImage = pollFragmentImage;
		this.pollFragmentProgress = pollFragmentProgress;
		this.pollFragmentPlayIcon = pollFragmentPlayIcon;
	}

	@Override
	@NonNull
	public ConstraintLayout getRoot() {
		return root;
	}

	@NonNull
	public static PollItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
		// Attaching is left to the next step so that bind gets this layout's root, not parent;
		// that step needs a non-null parent.
		View view = inflater.inflate(Layouts.pollItem, parent, false);
		if (attachToParent) {
			parent.addView(view);
		}
		return bind(view);
	}

	@NonNull
	public static PollItemBinding bind(@NonNull View rootView) {
		int id;
		// Example: if pollFragmentProgress is missing, id is still Ids.pollFragmentProgress when
		// the block is left, and the play icon is not searched.
		missingId: {
			id = Ids.pollFragmentImage;
			ImageView pollFragmentImage = ViewBindings.findChildViewById(rootView, id);
			if (pollFragmentImage == null) {
				break missingId;
			}
			id = Ids.pollFragmentProgress;
			ProgressBar pollFragmentProgress = ViewBindings.findChildViewById(rootView, id);
			if (pollFragmentProgress == null) {
				break missingId;
			}
			id = Ids.pollFragmentPlayIcon;
			ImageView pollFragmentPlayIcon = ViewBindings.findChildViewById(rootView, id);
			if (pollFragmentPlayIcon == null) {
				break missingId;
			}
			// Reached only when all three views are found; the cast throws ClassCastException for
			// a root that is not a ConstraintLayout.
			return new PollItemBinding((ConstraintLayout) rootView, pollFragmentImage, pollFragmentProgress, pollFragmentPlayIcon);
		}
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
