package com.android.now.batch.fb.data

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import kotlin.reflect.KClass
import userinfo.UserInfoDao
import userinfo.UserInfoDao_Impl
import app.download.state.UserInfoOpenDelegate

@Suppress(names = ["UnnecessaryOptInAnnotation", "DEPRECATION", "REDUNDANT_PROJECTION"])
class UserInfoDatabase_Impl : UserInfoDatabase() {
  /**
   * Built on the first userInfoDao() call and reused for the life of this database instance.
   */
  private val userInfoDaoLazy: Lazy<UserInfoDao> = lazy {
    UserInfoDao_Impl(this)
  }
  protected override fun createOpenDelegate(): RoomOpenDelegate {
    return UserInfoOpenDelegate(this)
  }

  protected override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
    val _viewTables: MutableMap<String, Set<String>> = mutableMapOf()
    // Only the "batch_user_info" table is tracked for invalidation. It has no shadow tables or
    // views.
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "batch_user_info")
  }

  public override fun clearAllTables() {
    // Empties only "batch_user_info". The false flag declares no foreign keys to handle while
    // clearing.
    super.performClear(false, "batch_user_info")
  }

  protected override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
    val _typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> = mutableMapOf()
    // UserInfoDao needs no type converters, so its list stays empty.
    _typeConvertersMap.put(UserInfoDao::class, emptyList())
    return _typeConvertersMap
  }

  public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
    // No auto-migrations are declared, so this set and the list below always stay empty.
    val _autoMigrationSpecsSet: MutableSet<KClass<out AutoMigrationSpec>> = mutableSetOf()
    return _autoMigrationSpecsSet
  }

  public override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
    val _autoMigrations: MutableList<Migration> = mutableListOf()
    return _autoMigrations
  }

  public override fun userInfoDao(): UserInfoDao = userInfoDaoLazy.value
}
