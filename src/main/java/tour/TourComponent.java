package tour;

import app.tour.TourFragment;

/**
 * The component is cast to this type to inject the tour fragment.
 */
public interface TourComponent {

  void inject(TourFragment tourFragment);
}
