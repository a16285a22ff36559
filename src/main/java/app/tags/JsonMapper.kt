/*
 * Converts values to and from JSON text with Gson, decoding into untyped objects rather than a
 * specific class.
 */
package app.tags

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class JsonMapper {

  fun toJson(any: Any?): String {
    return Gson().toJson(any)
  }

  fun fromJson(string: String?): Any? {
    val type = ObjectTypeToken().type
    return Gson().fromJson<Any>(string, type)
  }

  private class ObjectTypeToken : TypeToken<Any>()
}
