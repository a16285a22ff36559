/*
 * Gives Room access to the tag table: a live query of all rows, an insert that skips conflicting
 * rows, and a replace of the whole table.
 */
package app.tags

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.cysanix.notification.tags.core.data.models.EntityTag
import kotlinx.coroutines.flow.Flow

@Dao
interface TagsDao {

    @Query("SELECT * FROM tag")
    fun getTags(): Flow<List<EntityTag>>

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertTags(tags: List<EntityTag>)

    @Query("DELETE FROM tag")
    suspend fun deleteAllTags()

    @Transaction
    suspend fun deleteAllAndInsertTags(tags: List<EntityTag>) {
        deleteAllTags()
        insertTags(tags)
    }
}
