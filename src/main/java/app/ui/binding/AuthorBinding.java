/*
 * View binding for the author header layout. bind looks up the image, name, title and social
 * handle container under a given root and wraps them with the root cast to ConstraintLayout. There
 * is no inflate method, so callers bind a view that has already been inflated.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import bridge.ui.Ids;

/**
 * The author header included in Layouts.details (Layouts.author): image, name, title and the
 * container the social handle rows are added to.
 */
public final class AuthorBinding implements ViewBinding {
	@NonNull
	private final ConstraintLayout root;

	@NonNull
	public final ImageView authorImage;

	@NonNull
	public final TextView name;

	@NonNull
	public final TextView title;

	@NonNull
	public final LinearLayout socialHandles;

	private AuthorBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView authorImage,
		@NonNull TextView name, @NonNull TextView title, @NonNull LinearLayout socialHandles) {
		this.root = rootView;
		this.authorImage = authorImage;
		this.name = name;
		this.title = title;
		this.socialHandles = socialHandles;
	}

	@Override
	@NonNull
	public ConstraintLayout getRoot() {
		return root;
	}

	@NonNull
	public static AuthorBinding bind(@NonNull View view) {
		// The lookups run in order and stop at the first missing view. id keeps the id looked up
		// last, so the error names exactly the view that was not found.
		int id = Ids.author_image;
		ImageView authorImage = ViewBindings.findChildViewById(view, id);
		if (authorImage != null) {
			id = Ids.author_name;
			TextView name = ViewBindings.findChildViewById(view, id);
			if (name != null) {
				id = Ids.author_title;
				TextView title = ViewBindings.findChildViewById(view, id);
				if (title != null) {
					id = Ids.author_social_handles;
					LinearLayout socialHandles = ViewBindings.findChildViewById(view, id);
					if (socialHandles != null) {
						// The cast throws ClassCastException if the root is not a
						// ConstraintLayout, even when all four children are present.
						return new AuthorBinding((ConstraintLayout) view, authorImage, name, title, socialHandles);
					}
				}
			}
		}
		// getResourceName turns the int id into its package:type/entry name for the message.
		String missingId = view.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
