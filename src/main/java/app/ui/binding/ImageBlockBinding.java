/*
 * Collects the views of an image block into one object with final fields: the root
 * ConstraintLayout, the image and its ProgressBar, two TextViews, the link ImageView and a nested
 * FlexboxBinding for the sponsor container. inflate creates the tree without attaching it and then
 * calls bind, and bind can also be used on a view inflated elsewhere. Each view is looked up once,
 * in field order. A missing one aborts the whole binding with a NullPointerException naming its
 * resource.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import bridge.ui.Ids;
import bridge.ui.Layouts;

/**
 * The views of Layouts.imageBlock, an image block: image with its progress, title, caption, link mark and sponsors.
 */
public final class ImageBlockBinding implements ViewBinding {
	@NonNull
	private final ConstraintLayout root;

	@NonNull
	public final ImageView imageBlockImage;

	@NonNull
	public final ProgressBar progress;

	@NonNull
	public final TextView imageBlockTitle;

	@NonNull
	public final TextView imageBlockCaption;

	@NonNull
	public final ImageView imageBlockLink;

	/**
	 * Not a view but the binding of the sponsor container, so that container's own children are
	 * reached through it.
	 */
	@NonNull
	public final FlexboxBinding imageBlockSponsorContainer;

	private ImageBlockBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageBlockImage, @NonNull ProgressBar progress, @NonNull TextView imageBlockTitle, @NonNull TextView imageBlockCaption, @NonNull ImageView imageBlockLink, @NonNull FlexboxBinding imageBlockSponsorContainer) {
		this.root = rootView;
		this.imageBlockImage = imageBlockImage;
		this.progress = progress;
		this.imageBlockTitle = imageBlockTitle;
		this.imageBlockCaption = imageBlockCaption;
		this.imageBlockLink = imageBlockLink;
		this.imageBlockSponsorContainer = imageBlockSponsorContainer;
	}

	@Override
	@NonNull
	public ConstraintLayout getRoot() {
		return root;
	}

	@NonNull
	public static ImageBlockBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
		// The false argument sizes the root from parent's layout params without adding it, and the
		// result stays this layout's root for bind; the branch below then adds it, which requires
		// a non-null parent.
		View view = inflater.inflate(Layouts.imageBlock, parent, false);
		if (attachToParent) {
			parent.addView(view);
		}
		return bind(view);
	}

	@NonNull
	public static ImageBlockBinding bind(@NonNull View rootView) {
		int id;
		// Example: if imageBlockCaption is absent, id holds Ids.imageBlockCaption at the break,
		// the link and sponsor lookups are skipped, and the message names the caption's resource.
		missingId: {
			id = Ids.imageBlockImage;
			ImageView imageBlockImage = ViewBindings.findChildViewById(rootView, id);
			if (imageBlockImage == null) {
				break missingId;
			}
			id = Ids.image_block_progress;
			ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
			if (progress == null) {
				break missingId;
			}
			id = Ids.imageBlockTitle;
			TextView imageBlockTitle = ViewBindings.findChildViewById(rootView, id);
			if (imageBlockTitle == null) {
				break missingId;
			}
			id = Ids.imageBlockCaption;
			TextView imageBlockCaption = ViewBindings.findChildViewById(rootView, id);
			if (imageBlockCaption == null) {
				break missingId;
			}
			id = Ids.imageBlockLink;
			ImageView imageBlockLink = ViewBindings.findChildViewById(rootView, id);
			if (imageBlockLink == null) {
				break missingId;
			}
			id = Ids.imageBlockSponsorContainer;
			View imageBlockSponsorContainerView = ViewBindings.findChildViewById(rootView, id);
			if (imageBlockSponsorContainerView == null) {
				break missingId;
			}
			// Runs only once the container view is found, so FlexboxBinding.bind never receives
			// null from here.
			FlexboxBinding imageBlockSponsorContainer = FlexboxBinding.bind(imageBlockSponsorContainerView);
			// The cast throws ClassCastException if the layout root is not a ConstraintLayout.
			return new ImageBlockBinding((ConstraintLayout) rootView, imageBlockImage, progress, imageBlockTitle, imageBlockCaption, imageBlockLink, imageBlockSponsorContainer);
		}
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
