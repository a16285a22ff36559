/*
 * Assigns the given AppExecutors straight to the executors field of a LanguageOnboardingFragment,
 * so that field must be reachable from this package.
 */
package app.ui.language;

import app.predictor.AppExecutors;

/**
 * Sets the LanguageOnboardingFragment's injected member.
 */
public final class LanguageOnboardingInjector {
  private LanguageOnboardingInjector() {
  }

  public static void injectAppExecutors(LanguageOnboardingFragment instance, AppExecutors appExecutors) {
    instance.executors = appExecutors;
  }
}
