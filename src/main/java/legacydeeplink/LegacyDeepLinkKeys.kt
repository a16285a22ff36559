package legacydeeplink

/**
 * Keys of the push payload of the older deep-link format.
 */
enum class LegacyDeepLinkKeys(private val value: String) {
    DEEP_LINK("deep_link");

    fun key(): String = value
}
