/*
 * Exposes the views of the photo card layout, whose root is a MaterialCardView. inflate builds the
 * layout and hands it to bind. bind checks seven required children in order, barrier first and
 * subtitle last, before constructing the binding. The first child not found ends the chain, and
 * the resource name of its id goes into a NullPointerException.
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
import androidx.constraintlayout.widget.Barrier;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;

import bridge.ui.Ids;
import bridge.ui.Layouts;

public final class CardPhotoBinding implements ViewBinding {
	@NonNull
	private final MaterialCardView root;

	@NonNull
	public final Barrier barrier;

	/**
	 * Refers to the same object as the private root, since bind passes the cast root view for
	 * both.
	 */
	@NonNull
	public final MaterialCardView card_view;

	@NonNull
	public final ImageView image;

	/**
	 * Filled from the view found under the line id.
	 */
	@NonNull
	public final View divider;

	@NonNull
	public final ShapeableImageView thumbnail;

	@NonNull
	public final TextView title;

	@NonNull
	public final ProgressBar progress;

	@NonNull
	public final TextView subtitle;

	private CardPhotoBinding(
		@NonNull MaterialCardView rootView,
		@NonNull Barrier barrier,
		@NonNull MaterialCardView cardView,
		@NonNull ImageView image,
		@NonNull View line,
		@NonNull ShapeableImageView thumbnail,
		@NonNull TextView title,
		@NonNull ProgressBar progress,
		@NonNull TextView subtitle
	) {
		this.root = rootView;
		this.barrier = barrier;
		this.card_view = cardView;
		this.image = image;
		this.divider = line;
		this.thumbnail = thumbnail;
		this.title = title;
		this.progress = progress;
		this.subtitle = subtitle;
	}

	@Override
	@NonNull
	public MaterialCardView getRoot() {
		return root;
	}

	@NonNull
	public static CardPhotoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
		// The layout is inflated against parent but not attached, so addView below is the only
		// place it joins the parent; attachToParent with a null parent cannot work there.
		var view = inflater.inflate(Layouts.card_photo, parent, false);
		if (attachToParent) {
			parent.addView(view);
		}
		return bind(view);
	}

	@NonNull
	public static CardPhotoBinding bind(@NonNull View view) {
		int id;
		id = Ids.card_photo_barrier;
		Barrier barrier = ViewBindings.findChildViewById(view, id);
		if (barrier != null) {
			// The root is cast as soon as the barrier is found, so a root of another type throws
			// ClassCastException before the other children are checked.
			MaterialCardView cardView = (MaterialCardView) view;
			id = Ids.card_photo_image;
			ImageView image = ViewBindings.findChildViewById(view, id);
			if (image != null) {
				id = Ids.card_photo_line;
				View line = ViewBindings.findChildViewById(view, id);
				if (line != null) {
					id = Ids.card_photo_thumbnail;
					ShapeableImageView thumbnail = ViewBindings.findChildViewById(view, id);
					if (thumbnail != null) {
						id = Ids.card_photo_title;
						TextView title = ViewBindings.findChildViewById(view, id);
						if (title != null) {
							id = Ids.card_photo_progress;
							ProgressBar progress = ViewBindings.findChildViewById(view, id);
							if (progress != null) {
								id = Ids.card_photo_subtitle;
								TextView subtitle = ViewBindings.findChildViewById(view, id);
								if (subtitle != null) {
									return new CardPhotoBinding(((MaterialCardView) view), barrier, cardView, image, line, thumbnail, title, progress, subtitle);
								}
							}
						}
					}
				}
			}
		}
		// Reached when any check fails, and id then holds the last id tried. For example, it is
		// the thumbnail id if image and line were found but the thumbnail was not.
		String missingId = view.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
