package com.cysanix.cms.core.model

/**
 * An ID the article has in another system (e.g. a match or a player).
 *
 * @param sourceSystem The system the ID belongs to (e.g. OPTA_MATCH)
 * @param sourceSystemId The ID in that system
 **/
class CmsLinkedIds(
    val sourceSystem: String?,
    val sourceSystemId: String?
)
