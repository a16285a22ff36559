/*
 * Fills in each article's display category name from the categories that come with a CMS response.
 * Every public method flattens the response's category map into a list, then sets
 * localisedCategory on each article in place and returns the same object, so the caller's CmsData
 * articles change too.
 */
package com.cysanix.cms.core.list

import android.app.Application
import android.os.Build

import com.cysanix.cms.core.R
import com.cysanix.cms.core.model.CmsArticle
import com.cysanix.cms.core.model.CmsData
import com.cysanix.cms.core.model.CmsLocalisedCategory

internal class CmsParser(private val appContext: Application) {

    private fun getCategories(data: CmsData): List<CmsLocalisedCategory> {
        return data.categories?.values?.toList() ?: emptyList()
    }

    /**
     * API 24 and above exposes a locale list, so its first entry is used; older versions read the
     * single locale.
     */
    private fun getLanguage(): String {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            appContext.resources.configuration.locales[0].language
        } else appContext.resources.configuration.locale.language
    }

    private fun getLocalisedCategory(list: List<CmsLocalisedCategory>, item: CmsArticle): String {
        val category = list.firstOrNull { it.id == item.displayCategory?.id }

        // Fallback order: the matching category's translation for the device language, that
        // category's own text, the article's display category text, its first category's text,
        // then a string resource; for example, a category with no "de" entry on a German device
        // yields category.text.
        return category?.i18n?.firstOrNull { it.lang == getLanguage() }?.text
            ?: category?.text
            ?: item.displayCategory?.text
            ?: item.categories?.firstOrNull()?.text
            ?: appContext.getString(R.string.ic_cms_category_news)
    }

    private fun map(list: List<CmsLocalisedCategory>, crowdItem: CmsArticle): CmsArticle {
        crowdItem.localisedCategory = getLocalisedCategory(list, crowdItem)
        return crowdItem
    }

    private fun map(list: List<CmsLocalisedCategory>, crowdArticles: List<CmsArticle>): List<CmsArticle> {
        return crowdArticles.map { item -> map(list, item) }
    }

    fun mapArticle(data: CmsData): CmsArticle? {
        return data.article?.let { map(getCategories(data), it) }
    }

    fun mapArticles(data: CmsData): List<CmsArticle> {
        return map(getCategories(data), data.articles ?: emptyList())
    }

    fun mapData(data: CmsData): CmsData {
        val categories = getCategories(data)

        return CmsData(
            articles = data.articles?.let { map(categories, it) },
            categories = data.categories,
            article = data.article?.let { map(categories, it) }
        )
    }
}
