package com.cysanix.cms.core.model

/**
 * A category with its text in each language the client has.
 *
 * @param id The category ID
 * @param text The default text of the category
 * @param i18n The text of the category per language
 **/
class CmsLocalisedCategory(
    val id: String?,
    val text: String?,
    val i18n: List<Translation>?
) {
    /**
     * @param lang The language code (e.g. "en")
     * @param text The category text in that language
     */
    class Translation(
        val lang: String?,
        val text: String?
    )
}
