package app.bridge.repository

/** An article listed in an archive by its id only; getArticlesByIds loads the articles. */
data class BridgeArchiveArticle(val articleId: String?)
