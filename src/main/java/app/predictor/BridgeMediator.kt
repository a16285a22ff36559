/*
 * Fetches content blocks and articles from BridgeDataSource for a fixed client id. Each call first
 * awaits an AuthConfig access token and passes the current LocaleManager language, then maps the
 * response into app items.
 */
package app.predictor

import auth.AuthConfig
import app.bridge.repository.BridgeDataSource
import com.cysanix.isg.predictor.data.item.ContentBlockItem
import com.cysanix.isg.predictor.data.item.MediaItem
import com.cysanix.isg.predictor.data.map.ContentItemMapper
import com.cysanix.isg.predictor.data.map.MediaItemMapper
import kotlinx.coroutines.rx2.await
import localisation.LocaleManager

class BridgeMediator(
    private val bridgeDataSource: BridgeDataSource,
    private val bridgeClientId: String
) {

    private suspend fun fetchToken(): String {
        return AuthConfig.config().accessToken().await()
    }

    suspend fun getPCBs(ids:List<String>) : List<ContentBlockItem> {
        // Any failure in the token, the request or the mapping returns an empty list, so callers
        // cannot tell an error from no blocks; ids ["a","b"] are sent as "a,b".
        return try {
            val token = fetchToken()
            bridgeDataSource.getContentBlocks(bridgeClientId, ids.joinToString(","), null, null, null, null, token, LocaleManager.language).let {
                ContentItemMapper.mapContentBlock(it)
            }
        } catch (t: Throwable) {
            emptyList()
        }
    }

    suspend fun loadArticles(page: Int = 0, pageSize: Int): List<MediaItem> {
        // There is no catch here, so token and request errors reach the caller.
        return bridgeDataSource.getArticles(bridgeClientId, fetchToken(), null, null, null, null, null, null, LocaleManager.language, false, page, pageSize, null).let {
            MediaItemMapper.map(it)
        }
    }

}
