package formatting

import com.cysanix.bridge.core.domain.models.BridgeSource
import java.net.URLEncoder

/**
 * Formats linked ids for the CMS linkedIds query: "sourceSystem:sourceSystemId" pairs joined by
 * commas, percent-encoded here because the services send the value unencoded.
 */
object LinkedIdsFormatter {
    fun format(linkedIds: List<BridgeSource>): String =
        linkedIds.filter { it.sourceSystemId != null }
            .joinToString(",") { "${it.sourceSystem.orEmpty()}:${it.sourceSystemId}" }
            .let { URLEncoder.encode(it, "UTF-8") }
}
