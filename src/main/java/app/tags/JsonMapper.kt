package app.tags

import java.lang.reflect.Type

class JsonMapper {

  fun toJson(any: Any?): String {
    return j6.e_2().t(any)
  }

  fun fromJson(string: String?): Any? {
    val type = ObjectTypeToken().e()
    return j6.e_2().k(string, type)
  }

  /**
   * Subclassed so that its generic argument, Any, is recorded in the class signature.
   */
  private class ObjectTypeToken : q6.a_2<Any>()
}
