// Stand-in for the video backends (mount /video/): the club's stream API (videos list and live
// coverage computed from data/videos.json, session keys for its session endpoint), the stream
// session service (ksession) and the Brightcove proxy. Session keys are issued for free videos
// and, for paid ones, to the subscribers the data file names (by the token's JWT subject).
package stubserver

import java.io.File
import java.time.Instant
import java.util.Base64
import java.util.UUID
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

class VideoBackend(dataFile: File = File("stubs/server/data/videos.json")) : Backend {
    override val mount = "/video/"

    private val data = Json.parseToJsonElement(dataFile.readText()).jsonObject
    private val videos = data.getValue("videos").jsonArray.map { it.jsonObject }
    private val subscribers = data.getValue("subscribers").jsonArray.map { it.jsonPrimitive.content }.toMutableSet()

    /** Session keys issued: key -> (entry id, subject). */
    val sessions = mutableMapOf<String, Pair<String, String?>>()

    private val videosPath = Regex("stream/v1/club/([^/]+)/videos")
    private val livePath = Regex("stream/v1/club/([^/]+)/islive")
    private val brightcovePath = Regex("brightcove/v1/([^/]+)/videos/([^/]+)")

    @Synchronized
    override fun handle(request: Request): Response? {
        videosPath.matchEntire(request.path)?.let { return videos(request) }
        livePath.matchEntire(request.path)?.let { return live(request) }
        brightcovePath.matchEntire(request.path)?.let { return brightcove(it.groupValues[2]) }
        if (request.path == "stream/v1/session" && request.method == "POST") return clubSession(request)
        if (request.path == "session/v1/session/ksession") return kSession(request)
        return null
    }

    private fun videos(request: Request): Response {
        val offset = request.query["offset"]?.toIntOrNull() ?: 0
        val limit = request.query["limit"]?.toIntOrNull() ?: 25
        val free = request.query["free"]?.toBooleanStrictOrNull()
        val page = videos.filter { free == null || it.isFree() == free }.drop(offset).take(limit)
        return ok(JsonObject(mapOf("data" to JsonArray(page))))
    }

    /** What is live now in the asked country: the first live entry whose window holds now. */
    private fun live(request: Request): Response {
        val country = request.query["location"].orEmpty().uppercase()
        val now = Instant.now()
        val entry = data.getValue("live").jsonArray.map { it.jsonObject }.firstOrNull {
            Instant.parse(it.string("from")).isBefore(now) && Instant.parse(it.string("to")).isAfter(now) &&
                it.getValue("countries").jsonArray.any { c -> c.jsonPrimitive.content == country }
        } ?: return ok(JsonObject(mapOf("data" to JsonObject(emptyMap()))))
        val types = request.query["type"].orEmpty().split(',')
        val coverage = mutableMapOf<String, kotlinx.serialization.json.JsonElement>()
        if ("video" in types) coverage["video"] = entry.getValue("video")
        if ("audio" in types) coverage["audio"] = entry.getValue("audio")
        coverage["wideVineURL"] = entry["wideVineURL"] ?: JsonNull
        coverage["isDrm"] = entry["isDrm"] ?: JsonPrimitive(false)
        return ok(JsonObject(mapOf("data" to JsonObject(coverage))))
    }

    private fun brightcove(videoId: String): Response {
        val video = data.getValue("brightcove").jsonArray.map { it.jsonObject }.firstOrNull { it.string("id") == videoId }
            ?: return ok("""{"status":"error","message":"Video not found"}""")
        return ok(JsonObject(mapOf("status" to JsonPrimitive("success"), "data" to JsonObject(video - "id"))))
    }

    /** The club's session endpoint: 403 "Insufficient viewing permissions" when the viewer may not watch. */
    private fun clubSession(request: Request): Response {
        val body = request.json.jsonObject
        val entryId = body["videoId"]?.jsonPrimitive?.contentOrNull.orEmpty()
        val subject = subjectOf(body["token"]?.jsonPrimitive?.contentOrNull)
        if (!mayWatch(entryId, subject)) return error(403, "Insufficient viewing permissions")
        return ok(JsonObject(mapOf("data" to JsonPrimitive(issue(entryId, subject)))))
    }

    /** The session service: a key, or status NO_SUBSCRIPTION and no key. */
    private fun kSession(request: Request): Response {
        val entryId = request.query["entryid"].orEmpty()
        val subject = subjectOf(request.query["apijwttoken"]) ?: request.query["apisessionid"]
        if (!mayWatch(entryId, subject)) {
            return ok(JsonObject(mapOf("status" to JsonPrimitive("NO_SUBSCRIPTION"), "kSession" to JsonNull)))
        }
        return ok(JsonObject(mapOf(
            "status" to JsonPrimitive("SUCCESS"),
            "kSession" to JsonPrimitive(issue(entryId, subject)),
            "currentCustomerSession" to JsonObject(mapOf("customerId" to (subject?.let(::JsonPrimitive) ?: JsonNull)))
        )))
    }

    private fun mayWatch(entryId: String, subject: String?): Boolean {
        val video = videos.firstOrNull { it.string("streamId") == entryId }
        val live = data.getValue("live").jsonArray.map { it.jsonObject }
            .firstOrNull { it.string("video") == entryId || it.string("audio") == entryId }
        return (video ?: live)?.isFree() == true || (subject != null && subject in subscribers)
    }

    private fun issue(entryId: String, subject: String?): String =
        UUID.randomUUID().toString().replace("-", "").also { sessions[it] = entryId to subject }

    /** The subject of a JWT (its payload's "sub"), or null for anything else. */
    private fun subjectOf(token: String?): String? = runCatching {
        val payload = String(Base64.getUrlDecoder().decode(token!!.split('.')[1]))
        Json.parseToJsonElement(payload).jsonObject["sub"]?.jsonPrimitive?.contentOrNull
    }.getOrNull()

    private fun JsonObject.isFree() = this["free"]?.jsonPrimitive?.booleanOrNull == true
    private fun JsonObject.string(key: String) = getValue(key).jsonPrimitive.content
}
