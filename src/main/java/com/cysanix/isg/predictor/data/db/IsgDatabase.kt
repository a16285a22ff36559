/*
 * Room database that stores only LeagueLite rows, with PredictorJson converting fields that are
 * not plain columns. Changing the entity means raising version 2.
 */
package com.cysanix.isg.predictor.data.db

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import app.predictor.PredictorJson
import com.cysanix.isg.predictor.data.domain.LeagueLite

@Database(
    entities = [LeagueLite::class],
    version = 2
)
@TypeConverters(PredictorJson::class)
abstract class IsgDatabase : RoomDatabase() {
    abstract fun leagueDao(): LeaguesDao
}
