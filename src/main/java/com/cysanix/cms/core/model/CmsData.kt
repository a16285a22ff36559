package com.cysanix.cms.core.model

/**
 * The data of a CMS response: a list of articles, a single article, or both, with the client's
 * categories keyed by id when the server sends them.
 *
 * @param articles The articles of a list request
 * @param categories The localised categories, keyed by category id
 * @param article The article of a single-article request
 **/
class CmsData(
    val articles: List<CmsArticle>?,
    val categories: Map<String, CmsLocalisedCategory>?,
    val article: CmsArticle?
)
