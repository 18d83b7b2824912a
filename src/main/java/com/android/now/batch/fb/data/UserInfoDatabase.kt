package com.android.now.batch.fb.data

import androidx.room.Room
import androidx.room.RoomDatabase
import themestore.AppContextHolder
import userinfo.UserInfoDao

abstract class UserInfoDatabase : RoomDatabase() {
    abstract fun userInfoDao(): UserInfoDao
    companion object {
        /**
         * Created once under a lock on first read. AppContextHolder.context must already be set by
         * then.
         */
        val lazyDatabase by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            Room.databaseBuilder(
                AppContextHolder.context,
                UserInfoDatabase::class.java,
                "batch_user_info"
            )
            .build()
        }
    }
}
