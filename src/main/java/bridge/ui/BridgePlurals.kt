/*
 * Plural ids for fuzzy minutes and hours; resolve them with getQuantityString.
 */
package bridge.ui

object BridgePlurals {
    val fuzzy_dates_minutes = R.plurals.bridge_fuzzy_dates_minutes
    val fuzzy_dates_hours = R.plurals.bridge_fuzzy_dates_hours
}
