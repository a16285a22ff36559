/*
 * Translates some API exceptions into ErrorCodes constants and returns null for any type not
 * listed, so callers must handle a missing code.
 */
package api.error

import errors.ErrorCodes

fun ApiException.toErrorCode(): Int? {
    // Several server codes share one result: both account_exists and email_used end up as
    // ACCOUNT_EXISTS.
    return when (this) {
        is AccessAuthError,
        is ResetAuthError -> ErrorCodes.ACCOUNT_EXISTS

        is DeviceAuthError -> ErrorCodes.ACCOUNT_LOCKED

        is EmailAuthError,
        is VerifyAuthError,
        is TimeoutAuthError -> ErrorCodes.BAD_CREDENTIALS

        is MaxResetEmailError -> ErrorCodes.MAX_RESET_EMAIL

        is MailAuthError -> ErrorCodes.EMAIL_INVALID

        is ScopeAuthError -> ErrorCodes.PASSWORD_INVALID

        is NetworkAuthError -> ErrorCodes.SCREEN_NAME_EXISTS

        else -> null
    }
}
