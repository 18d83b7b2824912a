/*
 * Room database with four DAO accessors, opened lazily as one process-wide instance of the
 * "media_info_db2" file. It registers two migration objects and an empty callback.
 */
package com.synerix.android.downloads.db

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import h4.LinkInfoDao
import h4.MediaInfoDao
import h4.PrivateLinkInfoDao
import h4.PrivateMediaInfoDao
import i4.RangeMigration
import l2.ColumnMigration

abstract class MediaInfoDatabase : RoomDatabase() {
    abstract fun downloadDao(): MediaInfoDao
    abstract fun mediaInfoDao(): LinkInfoDao
    abstract fun historyDao(): PrivateMediaInfoDao
    abstract fun settingsDao(): PrivateLinkInfoDao

    companion object {
        @Volatile
        private var INSTANCE: MediaInfoDatabase? = null

        fun getInstance(context: Context): MediaInfoDatabase {
            // Double-checked locking: the volatile read skips the lock once built, and the second
            // check inside synchronized stops two racing threads from each building a database.
            return INSTANCE ?: synchronized(this) {
                INSTANCE ?: Room.databaseBuilder(
                    context.applicationContext,
                    MediaInfoDatabase::class.java,
                    "media_info_db2"
                )
                    .addCallback(DatabaseCallback())
                    .allowMainThreadQueries()
                    .addMigrations(
                        ColumnMigration(1),
                        RangeMigration(2, 3)
                    )
                    .build()
                    .also { INSTANCE = it }
            }
        }

        class DatabaseCallback : RoomDatabase.Callback()
    }
}
