/*
 * Holds a token response decoded from JSON through the @SerialName keys, stores it in the private
 * "AuthPrefs" shared preferences under "token_"-prefixed keys, and reads it back.
 * saveToSharedPreferences writes six fields, fromSharedPrefences rebuilds an instance from them,
 * and clearSavedToken removes the same six keys, so the key names in these three methods must stay
 * in step. The remaining methods parse the access token as a JWT on each call and read either its
 * expiry or its "authorities" claim.
 */
package com.cysanix.fs.auth.data.model

import android.content.Context
import android.content.SharedPreferences
import com.auth0.android.jwt.DecodeException
import com.auth0.android.jwt.JWT
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class TokenResponse (
    @SerialName("access_token")
    var accessToken: String,
    @SerialName("token_type")
    var tokenType: String,
    @SerialName("refresh_token")
    var refreshToken: String,
    @SerialName("expires_in")
    var expiresIn: Int,
    var scope: String,
    var jti: String
) {
    companion object {
        private const val AUTH_PREFS = "AuthPrefs"
        private fun getSharedPreferences(context: Context): SharedPreferences =
            context.getSharedPreferences(AUTH_PREFS, Context.MODE_PRIVATE)

        /**
         * Uses apply, so the change reaches disk in the background, but reads in this process see
         * the keys gone at once.
         */
        fun clearSavedToken(context: Context) {
            getSharedPreferences(context)
                .edit()
                .remove("token_access_token")
                .remove("token_token_type")
                .remove("token_refresh_token")
                .remove("token_expires_in")
                .remove("token_scope")
                .remove("token_jti")
                .apply()
        }

        fun fromSharedPrefences(
            context: Context
        ): TokenResponse? {
            val sharedPreferences = getSharedPreferences(context)
            // Only the access-token key decides whether a saved token exists; any other missing
            // key falls back to an empty string, or to -1 for expiresIn.
            return if (sharedPreferences.contains("token_access_token")) {
                TokenResponse(
                    accessToken = sharedPreferences.getString("token_access_token", "").orEmpty(),
                    tokenType = sharedPreferences.getString("token_token_type", "").orEmpty(),
                    refreshToken = sharedPreferences.getString("token_refresh_token", "").orEmpty(),
                    expiresIn = sharedPreferences.getInt("token_expires_in", -1),
                    scope = sharedPreferences.getString("token_scope", "").orEmpty(),
                    jti = sharedPreferences.getString("token_jti", "").orEmpty(),
                )
            } else {
                null
            }
        }
    }
    fun isExpired(): Boolean {
        return try {
            val accessToken = JWT(accessToken)
            // A leeway of 0 counts the token as expired as soon as its exp time has passed, and a
            // token that fails to decode counts as expired.
            accessToken.isExpired(0L)
        } catch (e: DecodeException) {
            true
        }
    }

    /**
     * Overwrites any earlier saved token, key by key, with this instance's fields.
     */
    fun saveToSharedPreferences(context: Context) {
        val sharedPrefs = getSharedPreferences(context)
        sharedPrefs.edit()
            .putString("token_access_token", accessToken)
            .putString("token_token_type", tokenType)
            .putString("token_refresh_token", refreshToken)
            .putInt("token_expires_in", expiresIn)
            .putString("token_scope", scope)
            .putString("token_jti", jti)
            .apply()
    }

    fun isProfileComplete(): Boolean {
        return try {
            val accessToken = JWT(accessToken)
            // The list must contain this exact string, not a pattern, and a token that fails to
            // decode yields true here.
            accessToken.getClaim("authorities").asList(String::class.java).contains("ROLE_PROFILECOMPLETE_*")
        } catch (e: DecodeException) {
            true
        }
    }

    fun isEmailVerified(): Boolean {
        return try {
            val accessToken = JWT(accessToken)
            accessToken.getClaim("authorities").asList(String::class.java).contains("ROLE_VERIFIED_*")
        } catch (e: DecodeException) {
            // Unlike the other role checks, a decode failure reports the email as not verified.
            false
        }
    }

    fun isAnonymous(): Boolean {
        return try {
            val accessToken = JWT(accessToken)
            accessToken.getClaim("authorities").asList(String::class.java).contains("ROLE_ANONYMOUS_*")
        } catch (e: DecodeException) {
            // As with the profile check, a token that fails to decode is treated as anonymous.
            true
        }
    }
}
