/*
 * The chosen language is set and re-read by a second LocaleManager.init, as happens at a new
 * start. The test then checks that a context localised from it carries that language and country.
 */
package localisation

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.cysanix.localisation.data.model.Language
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LocaleManagerTest {

    @Test
    fun chosenLanguageIsKeptAndLocalisesContexts() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        assertTrue(LocaleManager.getSupportedLanguages().any { it.language == "en" })

        // Setting the language stores it, so the init call below can read it back.
        LocaleManager.setLanguage(Language("Français", "fr", "FR"))
        // A new start reads the choice back from the preferences.
        LocaleManager.init(app)
        assertEquals("fr", LocaleManager.getLanguage().language)

        // The first locale of the new context's configuration should match the chosen language and
        // country.
        val localized = LocaleManager.localizedContext(app)!!
        assertEquals("fr", localized.resources.configuration.locales[0].language)
        assertEquals("FR", localized.resources.configuration.locales[0].country)
    }
}
