package mapping

import com.cysanix.localisation.data.model.Language
import java.util.Locale

object LanguageMapper {
    /** The locale of a language choice: its language code and country. */
    fun toLocale(language: Language): Locale = Locale(language.language, language.country)
}
