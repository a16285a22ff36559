package bg

/**
 * A refused sign-in session: AuthRepository logs out when a token refresh fails with it.
 */
class UnauthorizedException(message: String? = null) : Exception(message)
