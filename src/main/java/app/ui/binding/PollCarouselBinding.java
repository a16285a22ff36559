/*
 * Wraps the carousel layout's root FrameLayout and its ViewPager2 in one object. The object comes
 * either from inflate, which inflates Layouts.pollCarousel unattached and optionally adds it to
 * parent, or from bind on an existing tree. bind throws a NullPointerException naming the pager's
 * resource when the pager is not found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import bridge.ui.Ids;
import bridge.ui.Layouts;

/**
 * The views of Layouts.pollCarousel, a carousel row of the poll.
 */
public final class PollCarouselBinding implements ViewBinding {
	@NonNull
	private final FrameLayout root;

	@NonNull
	public final ViewPager2 pollFragmentCarousel;

	private PollCarouselBinding(@NonNull FrameLayout rootView, @NonNull ViewPager2 pollFragmentCarousel) {
		this.root = rootView;
		this.pollFragmentCarousel = pollFragmentCarousel;
	}

	@Override
	@NonNull
	public FrameLayout getRoot() {
		return root;
	}

	@NonNull
	public static PollCarouselBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
		// Parent supplies layout params only; the view is added below, so a null parent with
		// attachToParent true fails there.
		View view = inflater.inflate(Layouts.pollCarousel, parent, false);
		if (attachToParent) {
			parent.addView(view);
		}
		return bind(view);
	}

	@NonNull
	public static PollCarouselBinding bind(@NonNull View rootView) {
		int id;
		missingId: {
			id = Ids.pollFragmentCarousel;
			ViewPager2 pollFragmentCarousel = ViewBindings.findChildViewById(rootView, id);
			if (pollFragmentCarousel == null) {
				break missingId;
			}
			// Throws ClassCastException if the root is not a FrameLayout.
			return new PollCarouselBinding((FrameLayout) rootView, pollFragmentCarousel);
		}
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
