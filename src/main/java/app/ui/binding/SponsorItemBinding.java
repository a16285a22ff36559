/*
 * Wraps the sponsor row's root FrameLayout and its single ImageView. inflate builds the row from
 * Layouts.sponsorItem without attaching it and then binds it. bind throws a NullPointerException
 * naming the image's resource if the image is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import bridge.ui.Ids;
import bridge.ui.Layouts;

/**
 * The views of Layouts.sponsorItem, the sponsor row of the poll.
 */
public final class SponsorItemBinding implements ViewBinding {
	@NonNull
	private final FrameLayout root;

	@NonNull
	public final ImageView pollFragmentSponsorImage;

	private SponsorItemBinding(@NonNull FrameLayout rootView, @NonNull ImageView pollFragmentSponsorImage) {
		this.root = rootView;
		this.pollFragmentSponsorImage = pollFragmentSponsorImage;
	}

	@Override
	@NonNull
	public FrameLayout getRoot() {
		return root;
	}

	@NonNull
	public static SponsorItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
		// The false flag keeps the inflated root as the result, so bind searches this row and not
		// parent; attaching afterwards requires a non-null parent.
		View view = inflater.inflate(Layouts.sponsorItem, parent, false);
		if (attachToParent) {
			parent.addView(view);
		}
		return bind(view);
	}

	@NonNull
	public static SponsorItemBinding bind(@NonNull View rootView) {
		int id;
		missingId: {
			id = Ids.pollFragmentSponsorImage;
			ImageView pollFragmentSponsorImage = ViewBindings.findChildViewById(rootView, id);
			if (pollFragmentSponsorImage == null) {
				break missingId;
			}
			// Throws ClassCastException if the row's root is not a FrameLayout.
			return new SponsorItemBinding((FrameLayout) rootView, pollFragmentSponsorImage);
		}
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
