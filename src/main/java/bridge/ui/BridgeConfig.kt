/*
 * A singleton holds the bridge's settings and hooks. configure fills in the app name, key, base
 * URL and debug flag. registerEventListener and dispatchEvent both throw NotConfiguredException
 * until configure has run. Navigation events go to the registered listener, and content blocks go
 * to an optional mapper.
 */
package bridge.ui

import app.blocks.BlockRenderer
import app.navigation.event.NavigationEvent
import bridge.error.NotConfiguredException
import bridge.ui2.BridgeFragment
import com.cysanix.bridge.core.domain.models.ContentBlock
import timber.log.Timber

object BridgeConfig {

    var apiKey: String? = null
        internal set
    lateinit var htmlBaseUrl: String
        internal set
    var isEnabled = true
    var isDebugMode = false
        internal set
    lateinit var userFacingAppName: String
        internal set
    /**
     * The default listener handles nothing, so dispatchEvent logs a warning until a listener is
     * registered.
     */
    private var eventListener: (NavigationEvent) -> Boolean = { _ -> false }

    /**
     * While this is unset, mapBlock returns null for every block.
     */
    private var blockMapper: ((ContentBlock) -> BlockRenderer<out ContentBlock>?)? = null

    fun createArticleFragment(
        articleId: String,
        clientId: String,
        tag: String?,
        toolbarState: BridgeFragment.ToolbarState
    ): BridgeFragment = BridgeFragment.newInstance(articleId, clientId, tag, toolbarState)

    internal fun mapBlock(block: ContentBlock): BlockRenderer<out ContentBlock>? {
        return blockMapper?.invoke(block)
    }

    /**
     * The listener returns true when it handled the event, and false leads to the warning.
     */
    internal fun dispatchEvent(event: NavigationEvent) = runIfConfigured {
        if (!eventListener(event))
            Timber.w("No Event handler has been registered for $event")
    }

    fun configure(
        userFacingAppName: String,
        apiKey: String?,
        htmlBaseUrl: String,
        isDebug: Boolean
    ) {
        this.userFacingAppName = userFacingAppName
        this.apiKey = apiKey
        this.htmlBaseUrl = htmlBaseUrl
        this.isDebugMode = isDebug
    }

    fun registerEventListener(eventListener: (NavigationEvent) -> Boolean) {
        // Throws before any assignment if configure has not run.
        runIfConfigured { this.eventListener = eventListener }
        this.eventListener = eventListener
    }

    private fun runIfConfigured(block: () -> Unit) {
        // configure always sets userFacingAppName, so its initialization marks that configure has
        // run.
        if (!::userFacingAppName.isInitialized) throw NotConfiguredException()
        block()
    }
}
