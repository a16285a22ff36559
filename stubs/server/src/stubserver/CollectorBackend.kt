// Stand-in for the analytics collector the app's Snowplow tracker posts to (mounted at
// "/collector/"): it decodes each tracker payload and keeps the events it receives.
package stubserver

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import java.util.Base64
import java.util.concurrent.CopyOnWriteArrayList

/** One received event: its type ("ue" self-describing, "se" structured, ...) and its fields. */
data class CollectedEvent(
    val type: String,
    val schema: String?,
    val data: JsonObject?,
    val fields: Map<String, String>,
    val contextSchemas: List<String>
)

object CollectorBackend : Backend {
    override val mount = "/collector/"

    val events = CopyOnWriteArrayList<CollectedEvent>()

    override fun handle(request: Request): Response? = when {
        // The tracker's POST path: a payload_data envelope holding a batch of events.
        request.method == "POST" && request.path == "com.snowplowanalytics.snowplow/tp2" -> {
            request.json.jsonObject["data"]!!.jsonArray.forEach { item ->
                record(item.jsonObject.mapValues { it.value.jsonPrimitive.content })
            }
            ok("{}")
        }
        // The GET form: one event in the query string.
        request.method == "GET" && request.path == "i" -> {
            record(request.query)
            ok("{}")
        }
        else -> null
    }

    private fun record(fields: Map<String, String>) {
        val event = (fields["ue_pr"] ?: fields["ue_px"]?.let(::decode))
            ?.let { Json.parseToJsonElement(it).jsonObject["data"]?.jsonObject }
        val contexts = (fields["co"] ?: fields["cx"]?.let(::decode))
            ?.let { Json.parseToJsonElement(it).jsonObject["data"]!!.jsonArray }
            ?.map { it.jsonObject.schema() }
            .orEmpty()
        events.add(
            CollectedEvent(
                type = fields["e"].orEmpty(),
                schema = event?.schema(),
                data = event?.get("data") as? JsonObject,
                fields = fields,
                contextSchemas = contexts
            )
        )
    }

    private fun JsonObject.schema() = (get("schema") as? JsonPrimitive)?.content.orEmpty()

    private fun decode(text: String): String = try {
        Base64.getDecoder().decode(text).decodeToString()
    } catch (e: IllegalArgumentException) {
        Base64.getUrlDecoder().decode(text).decodeToString()
    }

    /** The self-describing events whose schema contains [name], e.g. "app_view_timings_context". */
    fun selfDescribing(name: String): List<JsonObject> =
        events.filter { it.schema?.contains("/$name/") == true }.mapNotNull { it.data }
}
