/*
 * View binding for a collection block's header. inflate builds the FrameLayout-rooted layout, and
 * bind requires its title TextView, returning the root and the title together.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import bridge.ui.Ids;
import bridge.ui.Layouts;

/**
 * The views of Layouts.collectionHeader, the header of a collection block.
 */
public final class CollectionHeaderBinding implements ViewBinding {
	@NonNull
	private final FrameLayout root;

	@NonNull
	public final TextView title;

	private CollectionHeaderBinding(@NonNull FrameLayout rootView, @NonNull TextView title) {
		this.root = rootView;
		this.title = title;
	}

	@Override
	@NonNull
	public FrameLayout getRoot() {
		return root;
	}

	@NonNull
	public static CollectionHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
		// The view is inflated unattached so it gets the parent's layout params. It is added only
		// when attachToParent is true, and then a null parent throws.
		View view = inflater.inflate(Layouts.collectionHeader, parent, false);
		if (attachToParent) {
			parent.addView(view);
		}
		return bind(view);
	}

	@NonNull
	public static CollectionHeaderBinding bind(@NonNull View rootView) {
		int id;
		// A found title returns from within the labeled block. A null lookup breaks out to the
		// error path after it.
		missingId: {
			id = Ids.collection_header_title;
			TextView title = ViewBindings.findChildViewById(rootView, id);
			if (title == null) {
				break missingId;
			}
			return new CollectionHeaderBinding((FrameLayout) rootView, title);
		}
		// id is the title's id at this point, so the NullPointerException message names the header
		// title view.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
