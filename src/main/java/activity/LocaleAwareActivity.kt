package activity

import android.content.Context
import androidx.appcompat.app.c_2
import localisation.LocaleManager

abstract class LocaleAwareActivity: c_2() {
    /**
     * The context is localised before super receives it, so this activity resolves resources
     * against it.
     */
    override fun attachBaseContext(newBase: Context?) {
        super.attachBaseContext(LocaleManager.instance.localizedContext(newBase))
    }
}
