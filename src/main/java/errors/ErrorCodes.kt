package errors

import com.cysanix.isg.predictor.R

/**
 * The messages the auth screens show for the sign-in service's known error codes.
 */
object ErrorCodes {
    val ACCOUNT_EXISTS = R.string.error_account_exists
    val ACCOUNT_LOCKED = R.string.error_account_locked
    val BAD_CREDENTIALS = R.string.error_bad_credentials
    val MAX_RESET_EMAIL = R.string.error_max_reset_email
    val EMAIL_INVALID = R.string.error_email_invalid
    val PASSWORD_INVALID = R.string.error_password_invalid
    val SCREEN_NAME_EXISTS = R.string.error_screen_name_exists
}
