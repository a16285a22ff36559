/*
 * Read-only configuration: a list of app strings and a string-to-string localisation map.
 */
package app.config2

interface AppConfig {
    val app: List<String>
    val localisation: Map<String, String>
}
