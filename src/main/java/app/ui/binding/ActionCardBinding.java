/*
 * Gives typed access to the views of the action card layout. inflate builds the layout and passes
 * it to bind. bind looks up seven required children in a fixed order and wraps the tag container
 * in a nested FlexboxBinding. A binding is returned only when every lookup succeeds; otherwise a
 * NullPointerException names the first absent view.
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

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import bridge.ui.Ids;
import bridge.ui.Layouts;

public final class ActionCardBinding implements ViewBinding {
	@NonNull
	private final MaterialCardView root;

	@NonNull
	public final MaterialButton button;

	@NonNull
	public final TextView caption;

	@NonNull
	public final ImageView image;

	@NonNull
	public final ProgressBar progress;

	@NonNull
	public final ImageView calendar;

	@NonNull
	public final FlexboxBinding tags;

	@NonNull
	public final TextView footer;

	/**
	 * Arguments map to fields by position under other names: icon is stored as button, checkmark
	 * as image and container as tags.
	 */
	private ActionCardBinding(
		@NonNull MaterialCardView rootView,
		@NonNull MaterialButton icon,
		@NonNull TextView caption,
		@NonNull ImageView checkmark,
		@NonNull ProgressBar progress,
		@NonNull ImageView calendar,
		@NonNull FlexboxBinding container,
		@NonNull TextView footer
	) {
		this.root = rootView;
		this.button = icon;
		this.caption = caption;
		this.image = checkmark;
		this.progress = progress;
		this.calendar = calendar;
		this.tags = container;
		this.footer = footer;
	}

	@Override
	@NonNull
	public MaterialCardView getRoot() {
		return root;
	}

	@NonNull
	public static ActionCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
		// Giving the inflater the parent with attach set to false lets it build the root's layout
		// params without adding it. When attachToParent is true, parent must be non-null, since
		// addView is called on it.
		var view = inflater.inflate(Layouts.action_card, parent, false);
		if (attachToParent) {
			parent.addView(view);
		}
		return bind(view);
	}

	@NonNull
	public static ActionCardBinding bind(@NonNull View view) {
		// id is reassigned before each lookup, so after a failed check it still holds the id that
		// was not found, which the final message reports.
		int id;
		id = Ids.action_card_icon;
		MaterialButton icon = ViewBindings.findChildViewById(view, id);
		if (icon != null) {
			id = Ids.action_card_caption;
			TextView caption = ViewBindings.findChildViewById(view, id);
			if (caption != null) {
				id = Ids.action_card_checkmark;
				ImageView checkmark = ViewBindings.findChildViewById(view, id);
				if (checkmark != null) {
					id = Ids.action_card_progress;
					ProgressBar progress = ViewBindings.findChildViewById(view, id);
					if (progress != null) {
						id = Ids.action_card_calendar;
						ImageView calendar = ViewBindings.findChildViewById(view, id);
						if (calendar != null) {
							id = Ids.action_card_container;
							View container = ViewBindings.findChildViewById(view, id);
							if (container != null) {
								// FlexboxBinding.bind casts the container, so a container that is
								// not a FlexboxLayout fails here with a ClassCastException instead
								// of the missing-view error.
								FlexboxBinding containerBinding = FlexboxBinding.bind(container);
								id = Ids.action_card_footer;
								TextView footer = ViewBindings.findChildViewById(view, id);
								if (footer != null) {
									return new ActionCardBinding(((MaterialCardView) view), icon, caption, checkmark, progress, calendar, containerBinding, footer);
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
