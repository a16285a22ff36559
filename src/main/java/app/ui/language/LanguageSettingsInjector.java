/*
 * Assigns the given AppExecutors directly to the executors field of a LanguageSettingsFragment, so
 * that field must be reachable from this package.
 */
package app.ui.language;

import app.predictor.AppExecutors;

/**
 * Sets the LanguageSettingsFragment's injected member.
 */
public final class LanguageSettingsInjector {
  private LanguageSettingsInjector() {
  }

  public static void injectAppExecutors(LanguageSettingsFragment instance, AppExecutors appExecutors) {
    instance.executors = appExecutors;
  }
}
