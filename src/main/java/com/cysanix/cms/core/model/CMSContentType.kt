package com.cysanix.cms.core.model

/**
 * The types of article content the CMS screens show; content of any other type is skipped.
 */
enum class CMSContentType {
    TEXT,
    IMAGE,
    GALLERY,
    VIDEO,
    PROMO
}
