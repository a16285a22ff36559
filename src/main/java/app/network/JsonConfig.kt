package app.network

import kotlinx.serialization.json.Json

/** The JSON settings the app's services parse with: fields the app does not know are skipped. */
val JsonConfig = Json {
    ignoreUnknownKeys = true
}
