/*
 * Every val is a string resource id, resolved for the current locale when it is used, not when
 * this object loads.
 */
package bridge.ui

/** The strings of the poll sheet, the content blocks and their dates. */
object PollStrings {
    val vote = R.string.bridge_poll_vote
    val voted = R.string.bridge_poll_voted
    val viewResults = R.string.bridge_poll_view_results
    val closed = R.string.bridge_poll_closed
    val pending = R.string.bridge_poll_pending
    val opensIn = R.string.bridge_poll_opens_in
    val closesIn = R.string.bridge_poll_closes_in
    val resultsIn = R.string.bridge_poll_results_in
    /**
     * The portrait and landscape ratios are kept as string resources rather than numbers.
     */
    val dimensionRatioPortrait = R.string.bridge_dimension_ratio_portrait
    val dimensionRatioLandscape = R.string.bridge_dimension_ratio_landscape
    val galleryPreviewCounter = R.string.bridge_gallery_preview_counter
    val sponsorsTitle = R.string.bridge_sponsors_title
    /**
     * One handle label per BridgeAuthorHandle constant, in the enum's order, from facebook to
     * youtube.
     */
    val facebook = R.string.bridge_handle_facebook
    val pinterest = R.string.bridge_handle_pinterest
    val linkedin = R.string.bridge_handle_linkedin
    val reddit = R.string.bridge_handle_reddit
    val twitch = R.string.bridge_handle_twitch
    val twitter = R.string.bridge_handle_twitter
    val whatsapp = R.string.bridge_handle_whatsapp
    val youtube = R.string.bridge_handle_youtube
    /**
     * Just now and yesterday are fixed strings; counted minutes and hours come from BridgePlurals
     * instead.
     */
    val fuzzy_dates_just_now = R.string.bridge_fuzzy_dates_just_now
    val fuzzy_dates_yesterday = R.string.bridge_fuzzy_dates_yesterday
    val fuzzy_dates_format = R.string.bridge_fuzzy_dates_format
}
