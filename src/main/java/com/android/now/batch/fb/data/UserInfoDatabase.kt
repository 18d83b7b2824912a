package com.android.now.batch.fb.data

import androidx.room.Room
import androidx.room.RoomDatabase
import app.download.state.UserInfoDao
import com.android.now.appcontext.AppContextHolder

abstract class UserInfoDatabase : RoomDatabase() {
    abstract fun userInfoDao(): UserInfoDao
    companion object {
        /**
         * Created once under a lock on first read. AppContextHolder.appContext must already be set by
         * then.
         */
        val lazyDatabase by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            Room.databaseBuilder(
                AppContextHolder.appContext,
                UserInfoDatabase::class.java,
                "batch_user_info"
            )
            .build()
        }

        /** The batch_user_info DAO of the shared database. */
        @JvmStatic
        fun getUserInfoDao(): UserInfoDao = lazyDatabase.userInfoDao()
    }
}
