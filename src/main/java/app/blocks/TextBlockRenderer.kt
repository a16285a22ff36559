/*
 * Renders a text block either as HTML in a WebView or as Markdown in a text view, chosen by
 * block.isHtml. The HTML path wraps the text in a full document with a stylesheet read from raw
 * resources and loads it with JavaScript enabled. The Markdown path parses the text with a Markwon
 * instance that is built lazily and cached on the renderer. Both paths attach the block's sponsor,
 * if any, to a sponsor panel.
 */
package app.blocks

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Resources
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import bridge.ui.BridgeConfig
import bridge.ui.BridgeRaw
import app.sponsors.populateSponsors
import app.ui.binding.SectionBinding
import app.ui.binding.WebPageBinding2
import app.util2.readRawText
import com.cysanix.bridge.core.domain.models.ContentBlock
import io.noties.markwon.Markwon
import io.noties.markwon.linkify.LinkifyPlugin

class TextBlockRenderer(
    private val block: ContentBlock.TextBlock
) : BlockRenderer<ContentBlock.TextBlock> {

    /**
     * Filled by getMarkwon, so repeated createView calls on this renderer reuse one parser.
     */
    private var markwon: Markwon? = null

    private fun buildHtml(text: String?, resources: Resources): String {
        // Null text yields an empty string rather than an empty document. Otherwise the stylesheet
        // is inlined in a style element, so the page needs no external CSS file.
        return text?.let {
            StringBuilder().apply {
                append("<html>").append('\n')
                append("<head>").append('\n')
                append("<style type=\"text/css\">").append('\n')
                append(readRawText(resources, BridgeRaw.stylesheet)).append('\n')
                append("</style>").append('\n')
                append("</head>").append('\n')
                append("<body>").append('\n')
                append(it).append('\n')
                append("</body>").append('\n')
                append("</html>")
            }.toString()
        } ?: ""
    }

    private fun getMarkwon(context: Context): Markwon {
        return markwon ?: Markwon.builder(context)
            .usePlugin(LinkifyPlugin.create(3))
            .build().also { markwon = it }
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun createView(parent: ViewGroup): View {
        return if (block.isHtml) {
            WebPageBinding2.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            ).run {
                webView.apply {
                    settings.javaScriptEnabled = true
                    isSoundEffectsEnabled = true

                    // The base URL lets relative links and resources in the HTML resolve against
                    // BridgeConfig.htmlBaseUrl. The history URL is left null.
                    loadDataWithBaseURL(
                        BridgeConfig.htmlBaseUrl,
                        buildHtml(block.text, parent.context.resources),
                        "text/html",
                        Charsets.UTF_8.displayName(),
                        null
                    )
                }

                block.sponsor?.let { sharedPanel.populateSponsors(listOf(it)) }

                root
            }
        } else {
            SectionBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            ).run {
                // attempt to render markdown
                val markwon = getMarkwon(root.context)

                // Null text becomes an empty string, so the parser always receives input.
                markwon.setParsedMarkdown(content, markwon.toMarkdown(block.text ?: ""))

                block.sponsor?.let { container.populateSponsors(listOf(it)) }

                root
            }
        }
    }
}
