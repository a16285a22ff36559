/*
 * Implements TagsDao over a RoomDatabase by hand, keeping EntityTag rows in table tag with each
 * value stored as JSON text. Reads come as a Flow that re-queries whenever tag changes. Writes run
 * through CoroutinesRoom.execute inside a transaction. deleteAllAndInsertTags wraps TagsDao's own
 * default body in withTransaction, so its steps commit together.
 */
package tags

import androidx.room.CoroutinesRoom
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement
import androidx.room.withTransaction
import androidx.sqlite.db.SupportSQLiteStatement
import app.tags.JsonMapper
import app.tags.TagsDao
import com.cysanix.notification.tags.core.data.models.EntityTag
import kotlinx.coroutines.flow.Flow

/**
 * The DAO of TagsDatabase_Impl, written as Room writes one (TagsDatabase has no @Database, so no
 * processor makes it): table `tag`, value kept as JSON text through JsonMapper.
 */
class TagsDao_Impl(private val db: RoomDatabase) : TagsDao {

    private val jsonMapper = JsonMapper()

    /**
     * Reused across calls. OR IGNORE makes SQLite skip a row that breaks a table constraint
     * instead of failing the whole list.
     */
    private val insertionAdapter = object : EntityInsertionAdapter<EntityTag>(db) {
        override fun createQuery() = "INSERT OR IGNORE INTO `tag` (`name`,`value`,`expiry`) VALUES (?,?,?)"

        // Binding indexes start at 1 and follow the INSERT's column order. A null expiry is bound
        // as SQL NULL, since bindString does not accept null.
        override fun bind(stmt: SupportSQLiteStatement, value: EntityTag) {
            stmt.bindString(1, value.name)
            stmt.bindString(2, jsonMapper.toJson(value.value))
            if (value.expiry == null) stmt.bindNull(3) else stmt.bindString(3, value.expiry)
        }
    }

    private val deleteAll = object : SharedSQLiteStatement(db) {
        override fun createQuery() = "DELETE FROM tag"
    }

    override fun getTags(): Flow<List<EntityTag>> {
        val query = RoomSQLiteQuery.acquire("SELECT * FROM tag", 0)
        // false means the read runs without a transaction. Listing tag makes Room re-run the block
        // each time that table is invalidated.
        return CoroutinesRoom.createFlow(db, false, arrayOf("tag")) {
            db.query(query, null).use { cursor ->
                val name = cursor.getColumnIndexOrThrow("name")
                val value = cursor.getColumnIndexOrThrow("value")
                val expiry = cursor.getColumnIndexOrThrow("expiry")
                // Each element first moves the cursor forward, so element i reads row i. A value
                // that decodes to null becomes an empty string.
                List(cursor.count) {
                    cursor.moveToNext()
                    EntityTag(
                        cursor.getString(name),
                        jsonMapper.fromJson(cursor.getString(value)) ?: "",
                        if (cursor.isNull(expiry)) null else cursor.getString(expiry)
                    )
                }
            }
        }
    }

    override suspend fun insertTags(tags: List<EntityTag>) {
        CoroutinesRoom.execute(db, true) {
            db.runInTransaction { insertionAdapter.insert(tags) }
        }
    }

    override suspend fun deleteAllTags() {
        CoroutinesRoom.execute(db, true) {
            val stmt = deleteAll.acquire()
            db.runInTransaction { stmt.executeUpdateDelete() }
            // Releasing puts the statement back so the next delete can reuse it.
            deleteAll.release(stmt)
        }
    }

    override suspend fun deleteAllAndInsertTags(tags: List<EntityTag>) {
        db.withTransaction { super.deleteAllAndInsertTags(tags) }
    }

    companion object {
        @JvmStatic
        fun getRequiredConverters(): List<Class<*>> = emptyList()
    }
}
