/*
 * Binds the profile layout's seven required children under a ConstraintLayout root. bind looks
 * them up in a fixed order and constructs the binding only after all are found; inflate creates
 * the layout and delegates to it. The first missing child stops the chain with a
 * NullPointerException carrying its resource name.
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

public final class ProfileBinding implements ViewBinding {
	@NonNull
	private final ConstraintLayout root;

	@NonNull
	public final View divider;

	@NonNull
	public final TextView status;

	@NonNull
	public final TextView email;

	@NonNull
	public final ImageView avatar;

	@NonNull
	public final ProgressBar loadingView;

	@NonNull
	public final TextView name;

	@NonNull
	public final ImageView badge;

	/**
	 * Arguments are stored by position under other names: primary becomes status, secondary
	 * becomes email, icon becomes avatar, progress becomes loadingView, tertiary becomes name and
	 * flag becomes badge.
	 */
	private ProfileBinding(
		@NonNull ConstraintLayout rootView,
		@NonNull View line,
		@NonNull TextView primary,
		@NonNull TextView secondary,
		@NonNull ImageView icon,
		@NonNull ProgressBar progress,
		@NonNull TextView tertiary,
		@NonNull ImageView flag
	) {
		this.root = rootView;
		this.divider = line;
		this.status = primary;
		this.email = secondary;
		this.avatar = icon;
		this.loadingView = progress;
		this.name = tertiary;
		this.badge = flag;
	}

	@Override
	@NonNull
	public ConstraintLayout getRoot() {
		return root;
	}

	@NonNull
	public static ProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
		// Inflated against parent without attaching; addView attaches it when requested, which
		// needs a non-null parent.
		var view = inflater.inflate(Layouts.profile, parent, false);
		if (attachToParent) {
			parent.addView(view);
		}
		return bind(view);
	}

	@NonNull
	public static ProfileBinding bind(@NonNull View view) {
		// id is set before every lookup, so a failure leaves it on the missing child. If line,
		// primary and secondary exist but icon does not, the message names the icon id.
		int id;
		id = Ids.profile_line;
		View line = ViewBindings.findChildViewById(view, id);
		if (line != null) {
			id = Ids.profile_primary;
			TextView primary = ViewBindings.findChildViewById(view, id);
			if (primary != null) {
				id = Ids.profile_secondary;
				TextView secondary = ViewBindings.findChildViewById(view, id);
				if (secondary != null) {
					id = Ids.profile_icon;
					ImageView icon = ViewBindings.findChildViewById(view, id);
					if (icon != null) {
						id = Ids.profile_progress;
						ProgressBar progress = ViewBindings.findChildViewById(view, id);
						if (progress != null) {
							id = Ids.profile_tertiary;
							TextView tertiary = ViewBindings.findChildViewById(view, id);
							if (tertiary != null) {
								id = Ids.profile_flag;
								ImageView flag = ViewBindings.findChildViewById(view, id);
								if (flag != null) {
									// The root cast requires the layout's top view to be a
									// ConstraintLayout.
									return new ProfileBinding(((ConstraintLayout) view), line, primary, secondary, icon, progress, tertiary, flag);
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
