/*
 * Decides whether the device counts as in the UK region from its network country, falling back to
 * the locale.
 */
package app.util

import android.app.Application
import android.content.Context
import android.telephony.TelephonyManager

class RegionChecker(private val application: Application) {
    fun isInUkRegion(): Boolean {
        val telManager =
            application.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        val networkCountryIso: String = telManager.networkCountryIso ?: ""
        // An empty network code falls back to the locale's country.
        val countryCode = if (networkCountryIso.isNullOrEmpty()) {
            application.resources.configuration.locale.country
        } else {
            networkCountryIso
        }
        // Comparison happens after uppercasing, so "gb" passes as "GB".
        val UKCodes = listOf("UK", "GB", "IE")
        return UKCodes.contains(countryCode.uppercase())
    }
}
