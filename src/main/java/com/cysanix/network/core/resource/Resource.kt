/*
 * Holds one state of a load: a status, the data known at that point and, for errors, the cause.
 * The factories fix which fields each status fills, and the flags read the status back.
 */
package com.cysanix.network.core.resource

data class Resource<T>(
    val status: ResourceStatus,
    val data: T?,
    val error: Throwable?
) {

    companion object {
        fun <T> loading(data: T?): Resource<T> {
            return Resource(status = ResourceStatus.LOADING, data = data, error = null)
        }

        /**
         * data may be null here too, so SUCCESS does not promise a value.
         */
        fun <T> success(data: T?): Resource<T> {
            return Resource(status = ResourceStatus.SUCCESS, data = data, error = null)
        }

        fun <T> error(data: T?, error: Throwable): Resource<T> {
            return Resource(status = ResourceStatus.ERROR, data = data, error = error)
        }
    }

    val isLoading: Boolean
        get() = status == ResourceStatus.LOADING

    val isSuccess: Boolean
        get() = status == ResourceStatus.SUCCESS

    val isError: Boolean
        get() = status == ResourceStatus.ERROR

    /**
     * Counts ERROR as complete, so it matches the last item both resource classes emit before
     * onComplete.
     */
    val isComplete: Boolean
        get() = isError || isSuccess
}
