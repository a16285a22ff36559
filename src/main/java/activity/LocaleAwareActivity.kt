/*
 * Subclassing activities get their base context wrapped by LocaleManager.localizedContext before
 * AppCompatActivity attaches it, so their resources follow the chosen locale.
 */
package activity

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import localisation.LocaleManager

abstract class LocaleAwareActivity: AppCompatActivity() {
    override fun attachBaseContext(newBase: Context?) {
        super.attachBaseContext(LocaleManager.localizedContext(newBase))
    }
}
