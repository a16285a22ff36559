package htmlview

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.webkit.WebView

/**
 * A web view for one block of article content, paged with the style sheets added to it; with
 * scrolling off it shows no scroll bars and sits in the article's own scroll view.
 */
class HtmlContentView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : WebView(context, attrs) {

    private val styleSheets = mutableListOf<String>()

    /**
     * Off, the view neither scrolls nor shows scroll bars; the page scrolls with the article.
     */
    var scrollingEnabled: Boolean = true
        set(value) {
            field = value
            isVerticalScrollBarEnabled = value
            isHorizontalScrollBarEnabled = value
            overScrollMode = if (value) OVER_SCROLL_IF_CONTENT_SCROLLS else OVER_SCROLL_NEVER
        }

    /** Adds a style sheet head entry (see htmlstyle.WebViewStyles) to the pages loaded after it. */
    fun addStyleSheet(styleSheet: String) {
        styleSheets.add(styleSheet)
    }

    /**
     * Shows plain [text] (its markup characters escaped, its line breaks kept) in a page with the
     * added style sheets; relative links resolve against [baseUrl].
     */
    fun loadHtml(text: String, baseUrl: String?) {
        val body = TextUtils.htmlEncode(text).replace("\n", "<br />")
        val page = "<html><head>${styleSheets.joinToString("")}</head><body>$body</body></html>"
        loadDataWithBaseURL(baseUrl, page, "text/html", "UTF-8", null)
    }
}
