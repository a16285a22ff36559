package storage

import com.cysanix.localisation.data.model.Language

/** Where the app's chosen language is kept. */
interface LocaleStore {
    fun getLocale(): Language
    fun setLocale(locale: Language)
}
