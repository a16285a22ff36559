package com.cysanix.auth.common

/** What a viewer's token is: a JWT access token or a session id. */
enum class TokenType { JWT, SESSION_ID }
