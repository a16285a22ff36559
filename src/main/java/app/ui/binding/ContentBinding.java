/*
 * Binds the content layout's seven required children under a ConstraintLayout root. bind looks
 * them up in a fixed order and only then constructs the binding; inflate is a wrapper that creates
 * the layout first. A missing child aborts the chain with a NullPointerException naming its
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

public final class ContentBinding implements ViewBinding {
	@NonNull
	private final ConstraintLayout root;

	@NonNull
	public final View feedImageGradient;

	@NonNull
	public final TextView title;

	@NonNull
	public final TextView feedItemDate;

	@NonNull
	public final ImageView feedItemImage;

	@NonNull
	public final ProgressBar progress;

	@NonNull
	public final TextView caption;

	@NonNull
	public final ImageView feedVideoPlayIcon;

	/**
	 * Lookup names and field names differ and are matched by position: line goes to
	 * feedImageGradient, subtitle to feedItemDate, thumbnail to feedItemImage and flag to
	 * feedVideoPlayIcon.
	 */
	private ContentBinding(
		@NonNull ConstraintLayout rootView,
		@NonNull View line,
		@NonNull TextView title,
		@NonNull TextView subtitle,
		@NonNull ImageView thumbnail,
		@NonNull ProgressBar progress,
		@NonNull TextView caption,
		@NonNull ImageView flag
	) {
		this.root = rootView;
		this.feedImageGradient = line;
		this.title = title;
		this.feedItemDate = subtitle;
		this.feedItemImage = thumbnail;
		this.progress = progress;
		this.caption = caption;
		this.feedVideoPlayIcon = flag;
	}

	@Override
	@NonNull
	public ConstraintLayout getRoot() {
		return root;
	}

	@NonNull
	public static ContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
		// When attachToParent is true the view is added with addView after inflation, which needs
		// a non-null parent.
		var view = inflater.inflate(Layouts.content, parent, false);
		if (attachToParent) {
			parent.addView(view);
		}
		return bind(view);
	}

	@NonNull
	public static ContentBinding bind(@NonNull View view) {
		// Each id assignment precedes its lookup, so the value left in id when a check fails
		// identifies the first missing child. With line and title present but no subtitle, the
		// message names the subtitle id.
		int id;
		id = Ids.content_line;
		View line = ViewBindings.findChildViewById(view, id);
		if (line != null) {
			id = Ids.content_title;
			TextView title = ViewBindings.findChildViewById(view, id);
			if (title != null) {
				id = Ids.content_subtitle;
				TextView subtitle = ViewBindings.findChildViewById(view, id);
				if (subtitle != null) {
					id = Ids.content_thumbnail;
					ImageView thumbnail = ViewBindings.findChildViewById(view, id);
					if (thumbnail != null) {
						id = Ids.content_progress;
						ProgressBar progress = ViewBindings.findChildViewById(view, id);
						if (progress != null) {
							id = Ids.content_caption;
							TextView caption = ViewBindings.findChildViewById(view, id);
							if (caption != null) {
								id = Ids.content_flag;
								ImageView flag = ViewBindings.findChildViewById(view, id);
								if (flag != null) {
									// Casting the root requires the layout's top view to be a
									// ConstraintLayout.
									return new ContentBinding(((ConstraintLayout) view), line, title, subtitle, thumbnail, progress, caption, flag);
								}
							}
						}
					}
				}
			}
		}
		String missingId = view.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
