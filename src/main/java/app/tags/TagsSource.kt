package app.tags

import com.cysanix.notification.tags.core.data.models.EntityTag
import kotlinx.coroutines.flow.Flow

/**
 * The device's tags as stored locally.
 */
interface TagsSource {
    val tags: Flow<List<EntityTag>>
}
