/*
 * A CMS category with its translations, tags and child categories of the same type.
 */
package com.cysanix.bridge.core.domain.models

interface BridgeCategory {
    val id: String
    val text: String?
    val clientId: String?
    val i18n: List<BridgeTranslation>?
    val children: List<BridgeCategory>?
    val tags: List<String>?
}
