/*
 * Room type converters that store standings maps and profile lists as JSON strings through one
 * shared Gson instance.
 */
package app.predictor

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.cysanix.isg.predictor.data.domain.Standing
import com.cysanix.isg.predictor.data.domain.UserProfileLite

object PredictorJson {
    private val gson: Gson = Gson()

    /**
     * The anonymous TypeToken keeps the generic type, so Gson builds Standing objects instead of
     * untyped maps.
     */
    @TypeConverter
    @JvmStatic
    fun parseStandings(json: String): Map<String, List<Standing>> =
        gson.fromJson(json, object : TypeToken<Map<String, List<Standing>>>() {}.type)

    @TypeConverter
    @JvmStatic
    fun parseUserProfiles(json: String): List<UserProfileLite> =
        gson.fromJson(json, object : TypeToken<List<UserProfileLite>>() {}.type)

    @TypeConverter
    @JvmStatic
    fun standingsToJson(value: Map<String, List<Standing>>): String = gson.toJson(value)

    @TypeConverter
    @JvmStatic
    fun profilesToJson(value: List<UserProfileLite>): String = gson.toJson(value)
}
