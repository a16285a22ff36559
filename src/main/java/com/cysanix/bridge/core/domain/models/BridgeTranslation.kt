/*
 * One language's text of a category, as BridgeCategory.i18n lists them.
 */
package com.cysanix.bridge.core.domain.models

interface BridgeTranslation {
    val lang: String?
    val text: String?
}
