package login

/** The content needs a signed-in viewer. */
class LoginException(message: String? = null) : Exception(message)
