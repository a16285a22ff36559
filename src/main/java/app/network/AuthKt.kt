package app.network

/* Adds a Bearer prefix to a token unless it already has one */
fun withBearerPrefix(token: String) = if (!token.startsWith("Bearer ")) "Bearer $token" else token

@JvmName("withBearerPrefixOf")
fun String.withBearerPrefix() = withBearerPrefix(this)
