package app.predictor

import android.content.Context
import android.content.SharedPreferences
import com.cysanix.isg.predictor.data.domain.AnswerBody
import org.json.JSONArray
import org.json.JSONObject

/**
 * The local answer cache: the answers are kept as JSON in the app's preferences, so they outlive
 * the process until cleared. init must run before use (App.onCreate).
 */
object PredictorLocalStore : PredictorCache {

    private const val KEY_ANSWERS = "cached_answers"

    private lateinit var prefs: SharedPreferences

    fun init(context: Context) {
        prefs = context.getSharedPreferences("predictor_answers", Context.MODE_PRIVATE)
    }

    override fun save(answers: List<AnswerBody>) {
        val json = JSONArray()
        answers.forEach {
            json.put(JSONObject().put("questionId", it.questionId).put("answerId", it.answerId))
        }
        prefs.edit().putString(KEY_ANSWERS, json.toString()).apply()
    }

    override fun load(): List<AnswerBody> {
        val json = JSONArray(prefs.getString(KEY_ANSWERS, null) ?: return emptyList())
        return (0 until json.length()).map {
            val item = json.getJSONObject(it)
            AnswerBody(item.getString("questionId"), item.getString("answerId"))
        }
    }

    override fun clear() {
        prefs.edit().remove(KEY_ANSWERS).apply()
    }
}
