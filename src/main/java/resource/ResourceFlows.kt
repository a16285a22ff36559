package resource

import com.cysanix.network.core.resource.Resource
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged

/**
 * Steps the screens apply to their streams of [Resource]s.
 */
private const val LOADING_DELAY_MS = 300L

/**
 * A loading state reaches the screen only when nothing replaces it within [millis], so a quick
 * answer doesn't flash the spinner; other states pass at once.
 */
@OptIn(FlowPreview::class)
fun <T> Flow<Resource<T>>.withDelay(millis: Long = LOADING_DELAY_MS): Flow<Resource<T>> =
    debounce { if (it.isLoading) millis else 0L }

/** The same as [withDelay]. */
fun <T> Flow<Resource<T>>.debounceResource(millis: Long = LOADING_DELAY_MS): Flow<Resource<T>> =
    withDelay(millis)

/** Only a resource that differs from the last one reaches the screen. */
fun <T> Flow<Resource<T>>.resourceFlow(): Flow<Resource<T>> = distinctUntilChanged()

/** Whether the resource, if any, failed. */
val Resource<*>?.isError: Boolean
    get() = this?.isError == true

/** Whether the resource, if any, is loading. */
val Resource<*>?.isLoading: Boolean
    get() = this?.isLoading == true
