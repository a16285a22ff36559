/*
 * Room access for cached leagues: read all rows once, insert rows while replacing any with
 * matching primary keys, or delete every row.
 */
package com.cysanix.isg.predictor.data.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.cysanix.isg.predictor.data.domain.LeagueLite
import io.reactivex.Single

@Dao
interface LeaguesDao {
    @Query("SELECT * FROM LeagueLite")
    fun getAll(): Single<List<LeagueLite>>

    /**
     * Insert and clear run synchronously, so callers must keep them off the main thread.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertLeagues(leagues: List<LeagueLite>)

    @Query("DELETE FROM LeagueLite")
    fun clearLeagues()

}
