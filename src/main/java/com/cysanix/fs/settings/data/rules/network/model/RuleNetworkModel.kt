package com.cysanix.fs.settings.data.rules.network.model

import kotlinx.serialization.Serializable

/**
 * One paragraph of the rules; type "title" marks a heading.
 */
@Serializable
data class RuleNetworkModel(
    val type: String = "body",
    val text: String = ""
)
