package db

/**
 * A device tag as the tags server and the local store know it.
 */
interface Tag {
    val name: String
    val value: Any
    val expiry: String?
}
