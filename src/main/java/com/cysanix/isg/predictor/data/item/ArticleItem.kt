/*
 * Holds one article's id, optional thumbnail, title, category and its list of CMS content.
 */
package com.cysanix.isg.predictor.data.item

import com.cysanix.cms.core.model.CmsContent

data class ArticleItem(
  val id: String,
  val thumbnail: String?,
  val content: List<CmsContent>,
  val title: String,
  val category: String
)
