/*
 * Takes the first entry of app as the default URL and the localisation entry keyed by locale;
 * either is null when absent.
 */
package app.prizes

import app.config2.AppConfig as Prizes

object PrizesMapper {

    fun map(prizes: Prizes, locale: String?): PrizesItem {
        return PrizesItem(
                defaultPrizeUrl = prizes.app.firstOrNull(),
                localisedUrl = prizes.localisation?.get(locale)
        )
    }
}
