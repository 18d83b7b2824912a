package com.android.now.batch.fb.data

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import app.download.state.ItemRepository
import app.download.state.UserInfoDao
import app.download.state.UserInfoOpenDelegate

/**
 * The implementation Room's databaseBuilder loads for UserInfoDatabase (by the name
 * UserInfoDatabase_Impl), in the form Room 2.6 generates: the build runs no Room code generator
 * over Kotlin sources, so it is written out. UserInfoOpenDelegate creates and checks the schema.
 */
@Suppress(names = ["UnnecessaryOptInAnnotation", "DEPRECATION", "REDUNDANT_PROJECTION"])
class UserInfoDatabase_Impl : UserInfoDatabase() {
  /**
   * Built on the first userInfoDao() call and reused for the life of this database instance.
   */
  private val userInfoDaoLazy: Lazy<UserInfoDao> = lazy {
    ItemRepository(this)
  }

  protected override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
    val openHelperCallback = RoomOpenHelper(
      config,
      UserInfoOpenDelegate(this),
      UserInfoOpenDelegate.IDENTITY_HASH,
      UserInfoOpenDelegate.LEGACY_HASH
    )
    val helperConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
      .name(config.name)
      .callback(openHelperCallback)
      .build()
    return config.sqliteOpenHelperFactory.create(helperConfig)
  }

  protected override fun createInvalidationTracker(): InvalidationTracker {
    // Only the "batch_user_info" table is tracked for invalidation. It has no shadow tables or
    // views.
    return InvalidationTracker(this, "batch_user_info")
  }

  /** Called by UserInfoOpenDelegate.onOpen. */
  public override fun internalInitInvalidationTracker(db: SupportSQLiteDatabase) {
    mDatabase = db
    super.internalInitInvalidationTracker(db)
  }

  public override fun clearAllTables() {
    // Empties only "batch_user_info"; it has no foreign keys to handle while clearing.
    val db = openHelper.writableDatabase
    try {
      beginTransaction()
      db.execSQL("DELETE FROM `batch_user_info`")
      setTransactionSuccessful()
    } finally {
      endTransaction()
      db.query("PRAGMA wal_checkpoint(FULL)").close()
      if (!db.inTransaction()) {
        db.execSQL("VACUUM")
      }
    }
  }

  public override fun userInfoDao(): UserInfoDao = userInfoDaoLazy.value
}
