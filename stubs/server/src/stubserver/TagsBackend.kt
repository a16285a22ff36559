// Stand-in for the device tags server (app TagsService): devices are created and updated, their
// tags kept, listed and removed. Requests without the X-API-KEY header are refused.
package stubserver

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

class TagsBackend : Backend {
    override val mount = "/tags/"

    /** A device as last upserted, with its tags by name and the Authorization it came with. */
    class Device(var request: JsonObject, val tags: MutableMap<String, JsonObject> = linkedMapOf(), var authorization: String? = null)

    /** Devices by "clientId/deviceId". */
    val devices = mutableMapOf<String, Device>()

    private val devicesPath = Regex("v1/([^/]+)/user-devices")
    private val devicePath = Regex("v1/([^/]+)/user-devices/([^/]+)")
    private val tagsPath = Regex("v1/([^/]+)/user-devices/([^/]+)/tags")
    private val removePath = Regex("v1/([^/]+)/user-devices/([^/]+)/tags/remove")

    @Synchronized
    override fun handle(request: Request): Response? {
        if (request.header("X-API-KEY").isNullOrEmpty()) return error(401, "missing api key")
        devicesPath.matchEntire(request.path)?.let { m ->
            if (request.method == "GET") {
                // the client's devices, each with its last upsert and its tags
                val prefix = m.groupValues[1] + "/"
                return ok(JsonArray(devices.filterKeys { it.startsWith(prefix) }.values.map {
                    JsonObject(it.request + ("tags" to JsonArray(it.tags.values.toList())))
                }))
            }
            if (request.method != "POST") return null
            val body = request.json.jsonObject
            val key = m.groupValues[1] + "/" + body["deviceId"]?.jsonPrimitive?.content
            if (devices.containsKey(key)) return error(409, "device already registered")
            devices[key] = Device(body).also { it.addTags(body) }
            return Response(201, "")
        }
        devicePath.matchEntire(request.path)?.let { m ->
            if (request.method != "PUT") return null
            val key = m.groupValues[1] + "/" + m.groupValues[2]
            val body = request.json.jsonObject
            val device = devices.getOrPut(key) { Device(body) }
            device.request = body
            device.authorization = request.header("Authorization")
            device.addTags(body)
            return Response(200, "")
        }
        tagsPath.matchEntire(request.path)?.let { m ->
            val device = devices[m.groupValues[1] + "/" + m.groupValues[2]] ?: return error(404, "no such device")
            return ok(JsonObject(mapOf("data" to JsonArray(device.tags.values.toList()))))
        }
        removePath.matchEntire(request.path)?.let { m ->
            val device = devices[m.groupValues[1] + "/" + m.groupValues[2]] ?: return error(404, "no such device")
            request.json.jsonObject["tagNames"]?.jsonArray?.forEach { device.tags.remove(it.jsonPrimitive.content) }
            return Response(200, "")
        }
        return null
    }

    private fun Device.addTags(body: JsonObject) {
        (body["tags"] as? JsonArray)?.forEach { tag ->
            val obj = tag.jsonObject
            tags[obj.getValue("name").jsonPrimitive.content] = obj
        }
    }
}
