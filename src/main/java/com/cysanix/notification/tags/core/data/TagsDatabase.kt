/*
 * Room database exposing the tag DAO; build opens it by file name from an application context.
 */
package com.cysanix.notification.tags.core.data

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import app.tags.TagsDao

abstract class TagsDatabase: RoomDatabase() {

    abstract fun tagDao(): TagsDao

    companion object {
        fun build(appContext: Context, name: String): TagsDatabase {
            return Room
                .databaseBuilder(appContext, TagsDatabase::class.java, name)
                .fallbackToDestructiveMigration()
                .build()
        }

    }
}
