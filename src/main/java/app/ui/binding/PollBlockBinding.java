/*
 * Gathers the views of a poll block card: the root MaterialCardView, the poll image with its
 * ProgressBar, title and info TextViews, the MaterialButton, a sponsor ImageView and a nested
 * FlexboxBinding for the sponsor container. inflate builds the tree from Layouts.pollBlock
 * unattached, optionally adds it to parent, and delegates to bind. bind checks seven ids in field
 * order and returns only when all of them are present. Otherwise it throws with the resource name
 * of the first missing one.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import bridge.ui.Ids;
import bridge.ui.Layouts;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

/**
 * The views of Layouts.pollBlock, a poll block card.
 */
public final class PollBlockBinding implements ViewBinding {
	/**
	 * Private, and exposed through getRoot, whose return type is narrowed to MaterialCardView so
	 * callers can use card methods without casting.
	 */
	@NonNull
	private final MaterialCardView root;

	@NonNull
	public final ImageView pollBlockImage;

	@NonNull
	public final ProgressBar pollBlockImageProgress;

	@NonNull
	public final TextView pollBlockTitle;

	@NonNull
	public final TextView pollBlockInfo;

	@NonNull
	public final MaterialButton pollBlockButton;

	@NonNull
	public final ImageView pollBlockSponsorImage;

	@NonNull
	public final FlexboxBinding pollBlockSponsorContainer;

	private PollBlockBinding(@NonNull MaterialCardView rootView, @NonNull ImageView pollBlockImage, @NonNull ProgressBar pollBlockImageProgress, @NonNull TextView pollBlockTitle, @NonNull TextView pollBlockInfo, @NonNull MaterialButton pollBlockButton, @NonNull ImageView pollBlockSponsorImage, @NonNull FlexboxBinding pollBlockSponsorContainer) {
		this.root = rootView;
		this.pollBlockImage = pollBlockImage;
		this.pollBlockImageProgress = pollBlockImageProgress;
		this.pollBlockTitle = pollBlockTitle;
		this.pollBlockInfo = pollBlockInfo;
		this.pollBlockButton = pollBlockButton;
		this.pollBlockSponsorImage = pollBlockSponsorImage;
		this.pollBlockSponsorContainer = pollBlockSponsorContainer;
	}

	@Override
	@NonNull
	public MaterialCardView getRoot() {
		return root;
	}

	@NonNull
	public static PollBlockBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
		// The false argument stops the inflater from adding the view itself while still using
		// parent for layout params; a true attachToParent then needs a non-null parent.
		View view = inflater.inflate(Layouts.pollBlock, parent, false);
		if (attachToParent) {
			parent.addView(view);
		}
		return bind(view);
	}

	@NonNull
	public static PollBlockBinding bind(@NonNull View rootView) {
		int id;
		// id is reassigned before each lookup, so breaking out of this block leaves it on the
		// failed id. Example: a missing pollBlockButton stops at the fifth check, the sponsor
		// lookups never run, and the message ends with that button's resource name.
		missingId: {
			id = Ids.pollBlockImage;
			ImageView pollBlockImage = ViewBindings.findChildViewById(rootView, id);
			if (pollBlockImage == null) {
				break missingId;
			}
			id = Ids.pollBlockImageProgress;
			ProgressBar pollBlockImageProgress = ViewBindings.findChildViewById(rootView, id);
			if (pollBlockImageProgress == null) {
				break missingId;
			}
			id = Ids.pollBlockTitle;
			TextView pollBlockTitle = ViewBindings.findChildViewById(rootView, id);
			if (pollBlockTitle == null) {
				break missingId;
			}
			id = Ids.pollBlockInfo;
			TextView pollBlockInfo = ViewBindings.findChildViewById(rootView, id);
			if (pollBlockInfo == null) {
				break missingId;
			}
			id = Ids.pollBlockButton;
			MaterialButton pollBlockButton = ViewBindings.findChildViewById(rootView, id);
			if (pollBlockButton == null) {
				break missingId;
			}
			id = Ids.pollBlockSponsorImage;
			ImageView pollBlockSponsorImage = ViewBindings.findChildViewById(rootView, id);
			if (pollBlockSponsorImage == null) {
				break missingId;
			}
			id = Ids.pollBlockSponsorContainer;
			View pollBlockSponsorContainerView = ViewBindings.findChildViewById(rootView, id);
			if (pollBlockSponsorContainerView == null) {
				break missingId;
			}
			// Runs only once the container view exists, so it never receives null from this
			// method.
			FlexboxBinding pollBlockSponsorContainer = FlexboxBinding.bind(pollBlockSponsorContainerView);
			return new PollBlockBinding((MaterialCardView) rootView, pollBlockImage, pollBlockImageProgress, pollBlockTitle, pollBlockInfo, pollBlockButton, pollBlockSponsorImage, pollBlockSponsorContainer);
		}
		String missingId = rootView.getResources().getResourceName(id);
		// If the id has no resource entry, getResourceName throws Resources.NotFoundException
		// instead.
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
