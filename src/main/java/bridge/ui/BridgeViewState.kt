/*
 * Immutable state that maps caller keys to article load results.
 */
package bridge.ui

import com.cysanix.bridge.core.domain.models.Article
import com.cysanix.network.core.resource.Resource

data class BridgeViewState(
    val content: Map<String, Resource<List<Article>>>? = null
) {
    /**
     * Copies the map, so the previous state stays unchanged. With null content, for example on a
     * first call with key "a", the result is a one-entry map.
     */
    fun withArticle(key: String, articles: Resource<List<Article>>): BridgeViewState {
        val contentCopy = this.content?.toMutableMap()
        contentCopy?.put(key, articles)
        return copy(content = contentCopy ?: mapOf(key to articles))
    }
}
