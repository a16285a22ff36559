/*
 * A CMS form with its texts, publishing window, theme, linked ids and optional hero media. Only
 * the id is required.
 */
package com.cysanix.bridge.core.domain.models

interface BridgeForm {
    val id: String
    val title: String?
    val description: String?
    val publishFrom: String?
    val publishTo: String?
    val theme: BridgeFormTheme?
    val linkedIds: List<BridgeSource>?
    val heroMedia: BridgeHeroMedia?
}
