/*
 * Binds a layout holding a RecyclerView, a Flexbox header and a footer text under a
 * ConstraintLayout root. bind checks the list first, then the header, which it wraps in a
 * FlexboxBinding, then the footer. It throws a NullPointerException naming the first child it
 * cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import bridge.ui.Ids;
import bridge.ui.Layouts;

public final class RecyclerListBinding implements ViewBinding {
	@NonNull
	private final ConstraintLayout root;

	@NonNull
	public final RecyclerView list;

	@NonNull
	public final FlexboxBinding header;

	@NonNull
	public final TextView footer;

	private RecyclerListBinding(
		@NonNull ConstraintLayout rootView,
		@NonNull RecyclerView list,
		@NonNull FlexboxBinding header,
		@NonNull TextView footer
	) {
		this.root = rootView;
		this.list = list;
		this.header = header;
		this.footer = footer;
	}

	@Override
	@NonNull
	public ConstraintLayout getRoot() {
		return root;
	}

	@NonNull
	public static RecyclerListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
		// addView attaches the root only when attachToParent is true, and then needs a non-null
		// parent.
		var view = inflater.inflate(Layouts.recycler_list, parent, false);
		if (attachToParent) {
			parent.addView(view);
		}
		return bind(view);
	}

	@NonNull
	public static RecyclerListBinding bind(@NonNull View view) {
		int id;
		id = Ids.recycler_list_list;
		RecyclerView list = ViewBindings.findChildViewById(view, id);
		if (list != null) {
			id = Ids.recycler_list_header;
			View header = ViewBindings.findChildViewById(view, id);
			if (header != null) {
				// The header is cast while wrapping, before the footer is checked, so a header of
				// another type throws ClassCastException.
				FlexboxBinding headerBinding = FlexboxBinding.bind(header);
				id = Ids.recycler_list_footer;
				TextView footer = ViewBindings.findChildViewById(view, id);
				if (footer != null) {
					return new RecyclerListBinding(((ConstraintLayout) view), list, headerBinding, footer);
				}
			}
		}
		// id still holds the id of the failed lookup, for example the footer id when list and
		// header were found.
		String missingId = view.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
