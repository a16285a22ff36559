package bridge.ui

/** The app-wide values the content screens use: the button style and the app's name and link. */
object BridgeUi {
    val buttonStyle = R.style.BridgeButton
    val userFacingAppName: String get() = BridgeConfig.userFacingAppName
    const val appUniversalDownloadLink = "https://predictor.invalid/app"
}
