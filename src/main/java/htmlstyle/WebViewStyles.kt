package htmlstyle

/**
 * Style sheets for the HTML content views, as the head entries HtmlContentView.addStyleSheet takes.
 */
object WebViewStyles {
    private const val ASSET_BASE = "file:///android_asset/"

    /**
     * A link to the style sheet at [path], resolved against [baseUrl], or against the app's assets
     * when [baseUrl] is null (e.g. "css/style.css" is the asset css/style.css).
     */
    fun styleSheet(path: String, baseUrl: String?): String =
        "<link rel=\"stylesheet\" type=\"text/css\" href=\"${baseUrl ?: ASSET_BASE}$path\" />"
}
