/*
 * Maps a numeric HTTP status code to an HttpStatus constant through one stateless lookup. Callers
 * pass the raw code and get a constant back, and any code not listed becomes Unknown.
 */
package app.network

/**
 * Each branch matches one exact integer, so the order of the branches has no effect; 226 resolves
 * even though it sits ahead of the other 2xx codes.
 */
fun fromCode(code: Int) = when (code) {
    100 -> HttpStatus.Continue
    101 -> HttpStatus.SwitchingProtocols
    102 -> HttpStatus.Processing
    226 -> HttpStatus.IMUsed
    200 -> HttpStatus.OK
    201 -> HttpStatus.Created
    202 -> HttpStatus.Accepted
    203 -> HttpStatus.NonAuthoritativeInformation
    204 -> HttpStatus.NoContent
    205 -> HttpStatus.ResetContent
    206 -> HttpStatus.PartialContent
    207 -> HttpStatus.MultiStatus
    208 -> HttpStatus.AlreadyReported
    300 -> HttpStatus.MultipleChoices
    301 -> HttpStatus.MovedPermanently
    302 -> HttpStatus.Found
    303 -> HttpStatus.SeeOther
    304 -> HttpStatus.NotModified
    // 306 has no branch, so fromCode(306) falls through to the else case and returns Unknown.
    305 -> HttpStatus.UseProxy
    307 -> HttpStatus.TemporaryRedirect
    308 -> HttpStatus.PermanentRedirect
    400 -> HttpStatus.BadRequest
    401 -> HttpStatus.Unauthorized
    402 -> HttpStatus.PaymentRequired
    403 -> HttpStatus.Forbidden
    404 -> HttpStatus.NotFound
    405 -> HttpStatus.MethodNotAllowed
    406 -> HttpStatus.NotAcceptable
    407 -> HttpStatus.ProxyAuthenticationRequired
    408 -> HttpStatus.RequestTimeout
    409 -> HttpStatus.Conflict
    410 -> HttpStatus.Gone
    411 -> HttpStatus.LengthRequired
    412 -> HttpStatus.PreconditionFailed
    413 -> HttpStatus.PayloadTooLarge
    414 -> HttpStatus.URITooLong
    415 -> HttpStatus.UnsupportedMediaType
    416 -> HttpStatus.RangeNotSatisfiable
    417 -> HttpStatus.ExpectationFailed
    // 418 has a branch, but 419 and 420 do not, so they return Unknown.
    418 -> HttpStatus.IAmATeapot
    421 -> HttpStatus.MisdirectedRequest
    422 -> HttpStatus.UnprocessableEntity
    423 -> HttpStatus.Locked
    424 -> HttpStatus.FailedDependency
    426 -> HttpStatus.UpgradeRequired
    428 -> HttpStatus.PreconditionRequired
    429 -> HttpStatus.TooManyRequests
    431 -> HttpStatus.RequestHeaderFieldsTooLarge
    451 -> HttpStatus.UnavailableForLegalReasons
    500 -> HttpStatus.InternalServerError
    501 -> HttpStatus.NotImplemented
    502 -> HttpStatus.BadGateway
    503 -> HttpStatus.ServiceUnavailable
    504 -> HttpStatus.GatewayTimeout
    505 -> HttpStatus.HTTPVersionNotSupported
    506 -> HttpStatus.VariantAlsoNegotiates
    507 -> HttpStatus.InsufficientStorage
    508 -> HttpStatus.LoopDetected
    510 -> HttpStatus.NotExtended
    // The 5xx branches stop at 511, so 509, 512, 0 and negative codes all return Unknown.
    511 -> HttpStatus.NetworkAuthenticationRequired
    else -> HttpStatus.Unknown
}
