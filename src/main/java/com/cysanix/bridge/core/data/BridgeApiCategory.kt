/*
 * Serializable category node implementing BridgeCategory.
 */
package com.cysanix.bridge.core.data

import com.cysanix.bridge.core.domain.models.BridgeCategory
import kotlinx.serialization.Serializable

/**
 * A plain class rather than a data class, so equality is by reference; children nests further
 * categories recursively.
 */
@Serializable
class BridgeApiCategory(
    override val id: String,
    override val text: String?,
    override val clientId: String?,
    override val i18n: List<BridgeApiTranslation>?,
    override val children: List<BridgeApiCategory>?,
    override val tags: List<String>?
) : BridgeCategory
