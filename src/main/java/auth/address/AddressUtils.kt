package auth.address

/**
 * Returns `null` for an empty string, otherwise the string itself.
 */
fun String.nullIfBlank() = if (isEmpty()) null else this
