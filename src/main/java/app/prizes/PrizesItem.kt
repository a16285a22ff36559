/*
 * Carries the fallback prize image URL and the URL for the locale, and either may be null.
 */
package app.prizes

data class PrizesItem(val defaultPrizeUrl: String?, val localisedUrl: String?)
