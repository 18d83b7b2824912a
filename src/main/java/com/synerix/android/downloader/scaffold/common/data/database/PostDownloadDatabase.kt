package com.synerix.android.downloader.scaffold.common.data.database

import androidx.room.Room
import androidx.room.RoomDatabase
import com.android.now.appcontext.AppContextHolder
import downloads.dao.PostDownloadDao

/**
 * The "post_download" Room database: parsed posts (table post) and the variants found in them
 * (table post_variant), with where each variant was saved. Its implementation is
 * [PostDownloadDatabase_Impl]. One instance serves the whole app, so every Flow it hands out sees
 * every write.
 */
abstract class PostDownloadDatabase : RoomDatabase() {

    abstract fun postDao(): PostDownloadDao

    companion object {
        const val NAME = "post_download"

        val instance: PostDownloadDatabase by lazy {
            Room.databaseBuilder(AppContextHolder.appContext, PostDownloadDatabase::class.java, NAME)
                .allowMainThreadQueries()
                .build()
        }
    }
}
