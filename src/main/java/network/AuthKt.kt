package network

/** Adds a Bearer prefix to a token unless it already has one (app.network.withBearerPrefix). */
fun String.withBearerPrefix() = app.network.withBearerPrefix(this)
