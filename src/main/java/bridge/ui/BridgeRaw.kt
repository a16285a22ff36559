package bridge.ui

object BridgeRaw {
    /** The stylesheet HTML text blocks are shown with. */
    val stylesheet = R.raw.bridge_stylesheet
}
