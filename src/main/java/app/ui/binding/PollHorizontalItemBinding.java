/*
 * Holds the views of one carousel option: the root FrameLayout, a MaterialCardView, a
 * ShapeableImageView with its ProgressBar, a label, an icon on a plain background View, and a vote
 * count TextView. inflate builds the tree from Layouts.pollHorizontalItem without attaching it and
 * passes it to bind. bind resolves seven ids in field order and builds the binding only when every
 * one is found, so every public field is non-null. The fields are final, so a binding belongs to
 * one view tree and a new tree needs a new bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import bridge.ui.Ids;
import bridge.ui.Layouts;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;

/**
 * The views of Layouts.pollHorizontalItem, a poll option in the carousel.
 */
public final class PollHorizontalItemBinding implements ViewBinding {
	@NonNull
	private final FrameLayout root;

	@NonNull
	public final MaterialCardView pollFragmentHorizontalItemCard;

	@NonNull
	public final ShapeableImageView pollFragmentHorizontalItemImage;

	@NonNull
	public final ProgressBar pollFragmentHorizontalItemProgress;

	@NonNull
	public final TextView pollFragmentHorizontalItemLabel;

	/**
	 * Declared as View, so only View methods are available through this field without a cast.
	 */
	@NonNull
	public final View pollFragmentHorizontalItemIconBackground;

	@NonNull
	public final ImageView pollFragmentHorizontalItemIcon;

	@NonNull
	public final TextView pollFragmentHorizontalVoteCount;

	/**
	 * Private, so an instance comes only from bind, which has already checked every argument.
	 */
	private PollHorizontalItemBinding(@NonNull FrameLayout rootView, @NonNull MaterialCardView pollFragmentHorizontalItemCard, @NonNull ShapeableImageView pollFragmentHorizontalItemImage, @NonNull ProgressBar pollFragmentHorizontalItemProgress, @NonNull TextView pollFragmentHorizontalItemLabel, @NonNull View pollFragmentHorizontalItemIconBackground, @NonNull ImageView pollFragmentHorizontalItemIcon, @NonNull TextView pollFragmentHorizontalVoteCount) {
		this.root = rootView;
		this.pollFragmentHorizontalItemCard = pollFragmentHorizontalItemCard;
		this.pollFragmentHorizontalItemImage = pollFragmentHorizontalItemImage;
		this.pollFragmentHorizontalItemProgress = pollFragmentHorizontalItemProgress;
		this.pollFragmentHorizontalItemLabel = pollFragmentHorizontalItemLabel;
		this.pollFragmentHorizontalItemIconBackground = pollFragmentHorizontalItemIconBackground;
		this.pollFragmentHorizontalItemIcon = pollFragmentHorizontalItemIcon;
		this.pollFragmentHorizontalVoteCount = pollFragmentHorizontalVoteCount;
	}

	@Override
	@NonNull
	public FrameLayout getRoot() {
		return root;
	}

	@NonNull
	public static PollHorizontalItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
		// Inflated with attach false so the call returns this layout's root rather than parent,
		// which is what bind must search; a true attachToParent then adds it and requires a
		// non-null parent.
		View view = inflater.inflate(Layouts.pollHorizontalItem, parent, false);
		if (attachToParent) {
			parent.addView(view);
		}
		return bind(view);
	}

	@NonNull
	public static PollHorizontalItemBinding bind(@NonNull View rootView) {
		int id;
		// Lookups run in field order, and id always holds the one being tried. Example: with the
		// icon missing, the sixth check breaks, the vote count is never searched, and the message
		// names the resource of Ids.pollFragmentHorizontalItemIcon.
		missingId: {
			id = Ids.pollFragmentHorizontalItemCard;
			MaterialCardView pollFragmentHorizontalItemCard = ViewBindings.findChildViewById(rootView, id);
			if (pollFragmentHorizontalItemCard == null) {
				break missingId;
			}
			id = Ids.pollFragmentHorizontalItemImage;
			ShapeableImageView pollFragmentHorizontalItemImage = ViewBindings.findChildViewById(rootView, id);
			if (pollFragmentHorizontalItemImage == null) {
				break missingId;
			}
			id = Ids.pollFragmentHorizontalItemProgress;
			ProgressBar pollFragmentHorizontalItemProgress = ViewBindings.findChildViewById(rootView, id);
			if (pollFragmentHorizontalItemProgress == null) {
				break missingId;
			}
			id = Ids.pollFragmentHorizontalItemLabel;
			TextView pollFragmentHorizontalItemLabel = ViewBindings.findChildViewById(rootView, id);
			if (pollFragmentHorizontalItemLabel == null) {
				break missingId;
			}
			id = Ids.pollFragmentHorizontalItemIconBackground;
			View pollFragmentHorizontalItemIconBackground = ViewBindings.findChildViewById(rootView, id);
			if (pollFragmentHorizontalItemIconBackground == null) {
				break missingId;
			}
			id = Ids.pollFragmentHorizontalItemIcon;
			ImageView pollFragmentHorizontalItemIcon = ViewBindings.findChildViewById(rootView, id);
			if (pollFragmentHorizontalItemIcon == null) {
				break missingId;
			}
			id = Ids.pollFragmentHorizontalVoteCount;
			TextView pollFragmentHorizontalVoteCount = ViewBindings.findChildViewById(rootView, id);
			if (pollFragmentHorizontalVoteCount == null) {
				break missingId;
			}
			// The root is cast to FrameLayout without a check, so another root type throws
			// ClassCastException.
			return new PollHorizontalItemBinding((FrameLayout) rootView, pollFragmentHorizontalItemCard, pollFragmentHorizontalItemImage, pollFragmentHorizontalItemProgress, pollFragmentHorizontalItemLabel, pollFragmentHorizontalItemIconBackground, pollFragmentHorizontalItemIcon, pollFragmentHorizontalVoteCount);
		}
		// Turns the numeric id into its resource name for the message; an id without a resource
		// entry throws Resources.NotFoundException here instead.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
