/*
 * Binds a list layout with a Flexbox header, a RecyclerView and a text view below a
 * ConstraintLayout root. bind checks header, list and then the empty text in that order, wrapping
 * the header in a FlexboxBinding. It throws a NullPointerException naming the first child not
 * found.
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

public final class IncludeListBinding implements ViewBinding {
	@NonNull
	private final ConstraintLayout root;

	@NonNull
	public final FlexboxBinding header;

	@NonNull
	public final RecyclerView list;

	@NonNull
	public final TextView footer;

	/**
	 * The view found under the empty id is stored in the footer field.
	 */
	private IncludeListBinding(
		@NonNull ConstraintLayout rootView,
		@NonNull FlexboxBinding header,
		@NonNull RecyclerView list,
		@NonNull TextView empty
	) {
		this.root = rootView;
		this.header = header;
		this.list = list;
		this.footer = empty;
	}

	@Override
	@NonNull
	public ConstraintLayout getRoot() {
		return root;
	}

	@NonNull
	public static IncludeListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
		// parent is only consulted for layout params here; addView attaches when asked and needs
		// it non-null.
		var view = inflater.inflate(Layouts.include_list, parent, false);
		if (attachToParent) {
			parent.addView(view);
		}
		return bind(view);
	}

	@NonNull
	public static IncludeListBinding bind(@NonNull View view) {
		int id;
		id = Ids.include_list_header;
		View header = ViewBindings.findChildViewById(view, id);
		if (header != null) {
			// The header is wrapped before the list is checked, so a header that is not a
			// FlexboxLayout throws ClassCastException first.
			FlexboxBinding headerBinding = FlexboxBinding.bind(header);
			id = Ids.include_list_list;
			RecyclerView list = ViewBindings.findChildViewById(view, id);
			if (list != null) {
				id = Ids.include_list_empty;
				TextView empty = ViewBindings.findChildViewById(view, id);
				if (empty != null) {
					return new IncludeListBinding(((ConstraintLayout) view), headerBinding, list, empty);
				}
			}
		}
		String missingId = view.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
