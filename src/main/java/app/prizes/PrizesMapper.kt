package app.prizes

import app.config2.Prizes
import sd.n_2

object PrizesMapper {

    fun map(prizes: Prizes, locale: String?): PrizesItem {
        return PrizesItem(
                defaultPrizeUrl = n_2.F(prizes.app),
                localisedUrl = prizes.localisation?.get(locale)
        )
    }
}
