package http2

import java.io.IOException

/**
 * The error code is also put into the exception message.
 */
class StreamResetException(@JvmField val errorCode: ErrorCode) : IOException("stream was reset: $errorCode")
