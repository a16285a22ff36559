package app.session

import android.app.Application
import android.content.Intent
import android.net.Uri
import app.support.SupportUtils
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

/**
 * Allows navigation to be performed through a user session.
 */
class Navigator(private val appContext: Application) {

    private val events = PublishSubject.create<NavigationTarget>()
    private val loadingEvents = PublishSubject.create<Boolean>()

    /**
     * Sends an email to the given recipients.
     *
     * @param subject the subject of the message
     * @param emails a list of recipients
     */
    fun sendEmail(emails: Array<String>, subject: String) {
        // Reads appVersionName and deviceId from AppSession, so AppSession.init must already have
        // run.
        SupportUtils.openSupport(
            appContext,
            subject,
            emails,
            null,
            true,
            AppSession.appVersionName,
            AppSession.deviceId
        )
    }

    /**
     * Attempts to open the provided link.
     *
     * @param link the link
     */
    fun openLink(link: String) {
        // An empty link opens nothing. Any other text is parsed as-is, and startActivity throws if
        // no app can handle it.
        if (link.isNotEmpty()) {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse(link)
            // This flag is required because the activity is started from the Application context
            // rather than from an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            appContext.startActivity(intent)
        }
    }

    /**
     * Returns an [Observable] of [NavigationTarget] that the user would like to travel to.
     *
     * @return a [Observable] of [NavigationTarget]
     */
    fun getEvents(): Observable<NavigationTarget> = events

    /**
     * Navigates to a specific [NavigationTarget].
     *
     * @param event the location to navigate to
     */
    fun navigate(event: NavigationTarget) {
        events.onNext(event)
    }
}
