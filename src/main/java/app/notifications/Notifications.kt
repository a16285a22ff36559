package app.notifications

import android.app.Application
import android.content.Intent
import android.net.Uri
import app.notifications.tags.NotificationTags
import app.notifications.tags.NotificationTagsConfig
import app.notifications.tags.ResourceCredentials
import com.cysanix.isg.predictor.R
import com.cysanix.notification.helper.onesignal.OneSignalHelper
import com.cysanix.notification.tags.core.data.models.oneSignalAssociatedId
import kotlinx.coroutines.rx2.await
import utils.LinkOpener

/**
 * The app's push and device-tags set-up (App.onCreate calls init; WorkManager must be initialized).
 */
object Notifications {
    lateinit var push: OneSignalHelper
        private set

    fun init(app: Application) {
        NotificationTags.initialize(NotificationTagsConfig(app, app.getString(R.string.notification_tags_base_url), app.getString(R.string.notification_tags_client_id), ResourceCredentials(app), authTokenHandler = { auth.AuthConfig.config().accessToken().await() }))
        push = OneSignalHelper(app, app.getString(R.string.onesignal_app_id)).apply {
            // an opened push's deep link opens MainActivity (as its createIntent does: SCREEN_KEY) at that link, in the
            // form MainViewModel.onOpenUrl reads: the link's key and its id, e.g. predictor://leagues/7 as "leagues_7";
            // a MainActivity already open (CLEAR_TOP, SINGLE_TOP) is kept and takes the link in onNewIntent
            registerDeepLinkHandler { app.startActivity(Intent().setClassName(app, "com.cysanix.isg.predictor.ui.main.MainActivity").putExtra("SCREEN_KEY", Uri.parse(it.url).run { (listOfNotNull(host) + pathSegments).joinToString("_") }).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)); true }
            // an opened push's web link opens through the app's link opener, as the app's other web links do
            registerWebLink { LinkOpener.openLink(app, it) }
            // the push service's id of this device is sent with the device's tags
            addOnUserChangedCallback { id -> id?.let { NotificationTags.scheduleDeviceUpdate(associatedIds = listOf(oneSignalAssociatedId(it))) } }
        }
    }
}
