package resource

import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.onEach

/** The callers' names for the network library's resource (status, data, error). */
typealias Resource<T> = com.cysanix.network.core.resource.Resource<T>
typealias Resource2<T> = com.cysanix.network.core.resource.Resource<T>
typealias ResourceStatus = com.cysanix.network.core.resource.ResourceStatus

/** A missing resource is neither in error nor loading. */
val Resource<*>?.isError: Boolean get() = this?.status == ResourceStatus.ERROR
val Resource<*>?.isLoading: Boolean get() = this?.status == ResourceStatus.LOADING

/** Passes each resource on once: a repeat of the same resource is dropped. */
fun <T> Flow<Resource<T>>.resourceFlow(): Flow<Resource<T>> = distinctUntilChanged()

/** Holds each finished (success or error) resource back [millis], so a loading state shows. */
fun <T> Flow<Resource<T>>.withDelay(millis: Long = 300): Flow<Resource<T>> =
    onEach { if (!it.isLoading) delay(millis) }

/** Drops a loading resource that a result follows within [millis]; results pass at once. */
@OptIn(FlowPreview::class)
fun <T> Flow<Resource<T>>.debounceResource(millis: Long = 300): Flow<Resource<T>> =
    debounce { if (it.isLoading) millis else 0L }
