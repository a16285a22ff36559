package v3

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import auth.AuthConfig
import com.cysanix.auth.common.TokenType
import io.reactivex.Single

/**
 * The sign-in as the video module sees it: the app's access token (AuthConfig, a JWT; an anonymous
 * one when nobody is signed in) and a few values kept for the video sessions (prefCustomerId).
 */
object ICAuth {
    private lateinit var preferences: SharedPreferences

    val instance: ICAuth get() = this

    fun init(app: Application) {
        preferences = app.getSharedPreferences("ICAuthPreferences", Context.MODE_PRIVATE)
    }

    fun isInitialised(): Boolean = ::preferences.isInitialized

    /** The access token itself (AuthConfig gives it as an Authorization value, "Bearer ..."). */
    fun getToken(): Single<String> = AuthConfig.config().accessToken().map { it.removePrefix("Bearer ") }

    fun getTokenType(): TokenType = TokenType.JWT

    fun setPref(key: String, value: String) = preferences.edit().putString(key, value).apply()

    fun getPref(key: String): String? = preferences.getString(key, null)
}
