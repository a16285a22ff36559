/*
 * Holds typed references to the poll screen's root ConstraintLayout, its RecyclerView and its
 * MaterialButton, so callers look each view up only once. inflate builds the view tree from
 * Layouts.fragmentPoll and hands it to bind. bind finds each child by id and either returns a
 * complete binding or throws.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import bridge.ui.Ids;
import bridge.ui.Layouts;
import com.google.android.material.button.MaterialButton;

/**
 * The views of Layouts.fragmentPoll, the poll screen: its list and the action button.
 */
public final class FragmentPollBinding implements ViewBinding {
	@NonNull
	private final ConstraintLayout root;

	@NonNull
	public final RecyclerView pollRecycler;

	@NonNull
	public final MaterialButton actionButton;

	private FragmentPollBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView pollRecycler, @NonNull MaterialButton actionButton) {
		this.root = rootView;
		this.pollRecycler = pollRecycler;
		this.actionButton = actionButton;
	}

	@Override
	@NonNull
	public ConstraintLayout getRoot() {
		return root;
	}

	@NonNull
	public static FragmentPollBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
		// Passing parent with false lets the inflater take layout params from parent without
		// adding the view; the branch below adds it, and a true attachToParent with a null parent
		// fails at addView.
		View view = inflater.inflate(Layouts.fragmentPoll, parent, false);
		if (attachToParent) {
			parent.addView(view);
		}
		return bind(view);
	}

	@NonNull
	public static FragmentPollBinding bind(@NonNull View rootView) {
		int id;
		// id holds the lookup in progress, so a break leaves it naming the first missing view; the
		// button is searched only after the list is found.
		missingId: {
			id = Ids.pollRecycler;
			RecyclerView pollRecycler = ViewBindings.findChildViewById(rootView, id);
			if (pollRecycler == null) {
				break missingId;
			}
			id = Ids.poll_action_button;
			MaterialButton actionButton = ViewBindings.findChildViewById(rootView, id);
			if (actionButton == null) {
				break missingId;
			}
			return new FragmentPollBinding((ConstraintLayout) rootView, pollRecycler, actionButton);
		}
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
