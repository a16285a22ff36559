/*
 * Stores the user's chosen language in a LocaleStore and applies it to Android contexts. By
 * default the store is built by the nested factory on the private preferences file "LOCALE_PREFS".
 * Call init before any other member, because app and store are lateinit. The list of supported
 * languages is parsed from a raw JSON resource on each call. localizedContext maps the stored
 * language to a Locale and returns a reconfigured context only when the context's first locale
 * differs.
 */
package localisation

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import android.content.res.Configuration
import android.os.Build
import android.os.LocaleList
import com.google.gson.Gson
import com.cysanix.isg.predictor.R
import com.cysanix.localisation.data.model.Language
import com.cysanix.localisation.data.model.SupportedLanguages
import java.util.Locale
import mapping.LanguageMapper
import storage.LocaleStore
import storage.PreferencesLocaleStore

object LocaleManager {

    private lateinit var app: Application
    private lateinit var store: LocaleStore

    /**
     * Passing a localeStore replaces the preferences-backed default, and passing null keeps that
     * default.
     */
    fun init(app: Application, localeStore: LocaleStore? = null) {
        this.app = app

        store = localeStore
            ?: LocaleStoreFactory.createStore(
                app.getSharedPreferences(
                    "LOCALE_PREFS",
                    Context.MODE_PRIVATE
                )
            )
    }

    /** The manager itself, for callers that reach it as an instance. */
    val instance: LocaleManager @JvmName("instance") get() = this

    fun getInstance(): LocaleManager = this

    /** The chosen language's code, e.g. "en". */
    val language: String @JvmName("languageCode") get() = getLanguage().language

    fun getLanguage(): Language {
        return store.getLocale()
    }

    /**
     * Opens and parses the resource on every call, with no caching.
     */
    fun getSupportedLanguages(): List<Language> {
        val gson = Gson()
        return gson.fromJson(
            app.resources.openRawResource(
                R.raw.supported_languages
            ).bufferedReader().use { it.readText() },
            SupportedLanguages::class.java
        ).languages
    }

    fun setLanguage(locale: Language) {
        store.setLocale(locale)
    }

    /**
     * A null context gives null. Otherwise the JVM default locale is changed as a side effect,
     * even when the context is returned unchanged.
     */
    fun localizedContext(context: Context?): Context? {
        val locale = LanguageMapper.toLocale(store.getLocale())
        return if (context != null) {
            Locale.setDefault(locale)

            val res = context.resources
            val currentLocale =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                    // On API 24 and above the primary locale is the first entry of the
                    // configuration's list.
                    res.configuration.locales[0]
                else
                    @Suppress("DEPRECATION")
                    res.configuration.locale

            // Locale equality decides the result. A matching locale returns the same context
            // without any copy.
            if (currentLocale != locale) {
                val configuration = Configuration(res.configuration)

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    // The chosen locale comes first, followed by the device locales without duplicates
                    val locales = linkedSetOf(locale)
                    val defaultLocales = LocaleList.getDefault()
                    // The linked set keeps insertion order and drops repeats. For example, chosen
                    // fr with device [en, fr] becomes [fr, en].
                    locales.addAll(List(defaultLocales.size()) { defaultLocales[it] })
                    configuration.locales = LocaleList(*locales.toTypedArray())
                } else {
                    configuration.setLocale(locale)
                }

                // Returns a new context with this configuration and leaves the original untouched.
                context.createConfigurationContext(configuration)
            } else {
                context
            }
        } else {
            null
        }
    }

    object LocaleStoreFactory {
        private fun createParser(): Gson {
            return Gson()
        }

        fun createStore(sharedPreferences: SharedPreferences): PreferencesLocaleStore {
            return PreferencesLocaleStore(
                createParser(),
                sharedPreferences
            )
        }
    }
}
