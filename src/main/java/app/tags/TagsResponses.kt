package app.tags

import retrofit2.HttpException
import retrofit2.Response

/**
 * The tags server answers 409 to a create for a device it already has.
 */
class DeviceAlreadyRegisteredException : Exception("device already registered")

/**
 * Returns on a 2xx answer; a 409 is DeviceAlreadyRegisteredException, any other status HttpException.
 */
internal fun checkResponse(response: Response<Unit>) {
    if (response.isSuccessful) return
    if (response.code() == 409) throw DeviceAlreadyRegisteredException()
    throw HttpException(response)
}
