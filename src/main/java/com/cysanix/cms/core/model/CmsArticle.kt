package com.cysanix.cms.core.model

/**
 * The data model for articles
 *
 * @param id The article ID
 * @param version The version of the article
 * @param language The language the article is in
 * @param clientId The ID of the client the article belongs to
 * @param publishDate The date the article is to be published
 * @param heroMedia The hero media for the article
 * @param tags Tags associated with the article
 * @param categories Categories associated with the article
 * @param displayCategory The category to display on the article
 * @param source The source system where the article originates from
 * @param url The article URL
 * @param previewUrl The URL to preview the article
 * @param content The content of the article
 * @param blocked Whether partner access to the article has been blocked or not
 * @param linkedIds A list of all the IDs the article has
 * @param auth The authorization settings for the article
 **/
class CmsArticle(
    val id: String,
    val version: Int?,
    val language: String?,
    val clientId: String?,
    val publishDate: String?,
    val heroMedia: HeroMedia?,
    val tags: List<String>?,
    val categories: List<CmsCategory>?,
    val displayCategory: CmsCategory?,
    val source: CmsSource?,
    val url: String?,
    val previewUrl: String?,
    val content: List<CmsContent>?,
    val blocked: Boolean,
    val linkedIds: List<CmsLinkedIds>?,
    val auth: Auth
) {
    /**
     * Not set by the constructor, so it must be assigned after the article is built. Reading it
     * before then throws UninitializedPropertyAccessException; check
     * ::localisedCategory.isInitialized first when assignment is not certain.
     */
    lateinit var localisedCategory: String
}
