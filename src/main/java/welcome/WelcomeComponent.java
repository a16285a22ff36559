package welcome;

import app.ui.welcome.DetailsFragment;

/**
 * The component is cast to this type to inject the onboarding welcome fragment.
 */
public interface WelcomeComponent {

  void inject(DetailsFragment detailsFragment);
}
