/*
 * Turns Retrofit responses into their body or a typed ApiException. unwrapResponse passes each
 * Response through bodyOrThrow, which returns the body on success and otherwise calls
 * toApiException. That function parses the JSON error body, lowercases error.code and picks one of
 * four per-status tables by HTTP status. Each table falls back to ClientAuthError for unknown
 * codes, and any failure while parsing yields a ClientAuthError with the HTTP reason phrase.
 */
package api.error

import app.network.HttpStatus
import app.network.fromCode
import io.reactivex.Single
import java.util.Locale
import org.json.JSONObject
import retrofit2.Response

/**
 * Maps error responses to [ApiException]s.
 */
fun <T> Single<Response<T>>.unwrapResponse(): Single<T& Any> {
    // The throw happens inside map, so RxJava delivers the ApiException as the Single's error
    // signal rather than throwing at the caller.
    return this
        .map { response -> bodyOrThrow(response) }
}

private fun <T> bodyOrThrow(response: Response<T>): T& Any {
    // isSuccessful covers codes 200 to 299; a null body there, as on a 204, surfaces as a
    // NullPointerException error, not an ApiException.
    if (response.isSuccessful) {
        // A successful call is expected to carry a body.
        return response.body()!!
    } else {
        throw toApiException(response)
    }
}

/**
 * Matching is exact on the already-lowercased code, so a 400 with code Account_Exists becomes
 * AccessAuthError; unknown codes become ClientAuthError.
 */
private fun mapBadRequest(error: String, message: String): ApiException {
    return when (error) {
        "invalid_grant" -> OfflineAuthError(message)
        "invalid_request" -> WalletAuthError(message)
        "access_token_expired" -> AccessTokenExpiredError(message)
        "access_token_malformed" -> ConsentAuthError(message)
        "account_exists" -> AccessAuthError(message)
        "email_same" -> SyncAuthError(message)
        "account_verified" -> CacheAuthError(message)
        "code_invalid" -> LanguageAuthError(message)
        "refresh_token_expired" -> RefreshTokenExpiredError(message)
        "email_invalid" -> MailAuthError(message)
        "error_json" -> PaymentAuthError(message)
        "invalid_redirect_uri" -> SocialAuthError(message)
        "grant_type_unsupported" -> QuotaAuthError(message)
        "email_used" -> ResetAuthError(message)
        "minor_age_invalid" -> MinorAgeInvalidError(message)
        "minor_username_invalid" -> MinorUsernameInvalidError(message)
        "language_invalid" -> ProfileAuthError(message)
        "invalid_scope" -> SignupAuthError(message)
        "refresh_token_malformed" -> AvatarAuthError(message)
        "user_id_invalid" -> CaptchaAuthError(message)
        "invalid_authorization_code" -> IdentityAuthError(message)
        "access_token_invalid" -> GrantAuthError(message)
        "error_validation" -> TokenAuthError(message)
        "bad_credentials" -> TimeoutAuthError(message)
        "error_form" -> AccountAuthError(message)
        "code_required" -> KeyAuthError(message)
        "device_id_missing" -> LocaleAuthError(message)
        "unsupported_response_type" -> RegionAuthError(message)
        "screen_name_exists" -> NetworkAuthError(message)
        "client_id_required" -> InviteAuthError(message)
        "refresh_token_invalid" -> UnknownAuthError(message)
        "refresh_token_wrong_client" -> UploadAuthError(message)
        "minor_account_verified" -> MinorAccountVerifiedError(message)
        "password_invalid" -> ScopeAuthError(message)
        else -> ClientAuthError(message)
    }
}

/**
 * Of the 403 codes, only max_reset_email leads to a value from toErrorCode; the others get null
 * there.
 */
private fun mapForbidden(error: String, message: String): ApiException {
    return when (error) {
        "account_not_minor" -> FeedAuthError(message)
        "max_minor_verification_email" -> MaxMinorVerificationEmailError(message)
        "minor_change_email" -> BalanceAuthError(message)
        "max_verification_email" -> MaxVerificationEmailError(message)
        "minor_reset_password" -> ExpiredAuthError(message)
        "minor_verify_email" -> HeaderAuthError(message)
        "minor_change_password" -> CookieAuthError(message)
        "max_reset_email" -> MaxResetEmailError(message)
        else -> ClientAuthError(message)
    }
}

/**
 * Both 404 types, like the fallback, get null from toErrorCode.
 */
private fun mapNotFound(error: String, message: String): ApiException {
    return when (error) {
        "client_not_found" -> RightsAuthError(message)
        "user_not_found" -> SessionAuthError(message)
        else -> ClientAuthError(message)
    }
}

/**
 * password_incorrect and bad_client_credentials both become BAD_CREDENTIALS via toErrorCode, and
 * account_locked becomes ACCOUNT_LOCKED.
 */
private fun mapUnauthorized(error: String, message: String): ApiException {
    return when (error) {
        "invalid_client" -> JsonAuthError(message)
        "invalid_origin" -> RefreshAuthError(message)
        "bad_client_credentials" -> VerifyAuthError(message)
        "password_incorrect" -> EmailAuthError(message)
        "grant_type_unauthorized" -> PasswordAuthError(message)
        "grant_type_missing" -> LoginAuthError(message)
        "client_id_missing" -> InviteAuthError(message)
        "account_locked" -> DeviceAuthError (message)
        else -> ClientAuthError(message)
    }
}

private fun <T> toApiException(response: Response<T>): ApiException {
    try {
        val statusCode = fromCode(response.code())
        // The !! makes a missing error body throw, which the catch below turns into the fallback.
        val bodyString = response.errorBody()?.string()!!
        val body = JSONObject(bodyString)
        // Expects a body shaped like {"error":{"code":...},"message":...}; a missing key or
        // non-JSON text throws JSONException into the catch.
        val code = body
            .getJSONObject("error")
            .getString("code")
            .lowercase(Locale.ENGLISH)
        val errorMessage = body.getString("message")
        // Statuses outside 400, 401, 403 and 404, for example 500, keep the server message but
        // become ClientAuthError.
        return when (statusCode) {
            HttpStatus.BadRequest -> mapBadRequest(code, errorMessage)
            HttpStatus.Unauthorized -> mapUnauthorized(code, errorMessage)
            HttpStatus.Forbidden -> mapForbidden(code, errorMessage)
            HttpStatus.NotFound -> mapNotFound(code, errorMessage)
            else -> ClientAuthError(errorMessage)
        }
    } catch (t: Throwable) {
        // Reached when anything above throws, so the server's own message is lost and only the
        // HTTP reason phrase remains.
        val message: String = response.message()
        return ClientAuthError(message)
    }
}
