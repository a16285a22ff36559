/*
 * Until injectStorage runs, reading the lateinit SettingsDialogFragment.storage throws; this sets
 * it from the graph's AppStorage.
 */
package app.ui.settings;

import app.predictor.AppStorage;

/**
 * Sets the SettingsDialogFragment's injected member.
 */
public final class SettingsDialogInjector {
  private SettingsDialogInjector() {
  }

  public static void injectStorage(SettingsDialogFragment instance, AppStorage storage) {
    instance.storage = storage;
  }
}
