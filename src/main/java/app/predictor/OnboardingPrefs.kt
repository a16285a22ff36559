/*
 * Keeps two onboarding flags in SharedPreferences. Both read false until marked, and nothing here
 * clears them.
 */
package app.predictor

import android.content.SharedPreferences

class OnboardingPrefs(private val prefs: SharedPreferences) {

    fun isLanguageSelected() = prefs.getBoolean(PREF_LANGAUGE_SELECTED, false)

    /**
     * apply() updates memory at once and writes to disk asynchronously.
     */
    fun markLanguageSelected() = prefs.edit().putBoolean(PREF_LANGAUGE_SELECTED, true).apply()

    fun hasStarted() = prefs.getBoolean(PREF_START, false)

    fun markStarted() = prefs.edit().putBoolean(PREF_START, true).apply()

    private companion object {
        private const val PREF_START = "PREF_START"
        private const val PREF_LANGAUGE_SELECTED = "PREF_LANGAUGE_SELECTED"
    }
}
