package tracker

/** analytics.Analytics, under the package the article screen imports it from. */
typealias Analytics = analytics.Analytics
