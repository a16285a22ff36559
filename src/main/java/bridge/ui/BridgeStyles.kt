/*
 * Style resource ids for the theme overlay, the date, category and read-time tags, and the sponsor
 * rows.
 */
package bridge.ui

object BridgeStyles {
    val themeOverlay = R.style.BridgeThemeOverlay
    val dateStyle = R.style.BridgeTag_Date
    val categoryStyle = R.style.BridgeTag_Category
    val readTimeStyle = R.style.BridgeTag_ReadTime
    val sponsorHeader = R.style.BridgeSponsorHeader
    val sponsorItem = R.style.BridgeSponsorItem
}
