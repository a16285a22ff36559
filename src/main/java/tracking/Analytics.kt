package tracking

/** analytics.Analytics, under the package the stream screens import it from. */
typealias Analytics = analytics.Analytics
