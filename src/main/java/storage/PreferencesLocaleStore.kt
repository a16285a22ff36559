package storage

import android.content.SharedPreferences
import com.cysanix.localisation.data.model.Language
import com.google.gson.Gson
import java.util.Locale

/**
 * Keeps the chosen language as JSON in the preferences; until one is chosen, the device's
 * language stands.
 */
class PreferencesLocaleStore(
    private val gson: Gson,
    private val preferences: SharedPreferences
) : LocaleStore {

    override fun getLocale(): Language =
        preferences.getString(KEY_LOCALE, null)?.let { gson.fromJson(it, Language::class.java) }
            ?: Locale.getDefault().let { Language(it.displayLanguage, it.language, it.country) }

    override fun setLocale(locale: Language) {
        preferences.edit().putString(KEY_LOCALE, gson.toJson(locale)).apply()
    }

    private companion object {
        const val KEY_LOCALE = "LOCALE"
    }
}
