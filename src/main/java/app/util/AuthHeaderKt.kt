/*
 * Prepends "Bearer " unless present: "abc" becomes "Bearer abc".
 */
package app.util

fun withBearerPrefix(token: String): String {
    return if (!token.startsWith("Bearer ")) {
        "Bearer $token"
    } else {
        token
    }
}

@JvmName("withBearerPrefixOf")
fun String.withBearerPrefix() = withBearerPrefix(this)
