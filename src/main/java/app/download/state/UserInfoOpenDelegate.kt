/*
 * Room open-helper delegate for version 1 of the user-info database, whose only table is
 * batch_user_info. Room calls createAllTables for a fresh database, onValidateSchema to compare
 * the live table with the expected columns, and onOpen to start the database's invalidation
 * tracker. Migrations drop FTS sync triggers beforehand and need nothing afterward.
 */
package app.download.state

import androidx.room.RoomOpenHelper
import androidx.room.util.TableInfo
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.db.SupportSQLiteDatabase
import com.android.now.batch.fb.data.UserInfoDatabase_Impl

/**
 * IDENTITY_HASH must equal the identity_hash written into room_master_table in createAllTables.
 */
class UserInfoOpenDelegate(
    val database: UserInfoDatabase_Impl
) : RoomOpenHelper.Delegate(1) {
    companion object {
        const val IDENTITY_HASH = "d23c902d9154d32684ea407f99dc4616"
        const val LEGACY_HASH = "664430ba1eaec658005311d1d97d6eff"
    }

    override fun createAllTables(connection: SupportSQLiteDatabase) {
        connection.execSQL("CREATE TABLE IF NOT EXISTS `batch_user_info` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `userProfileUrl` TEXT NOT NULL, `userName` TEXT NOT NULL, `userIcon` TEXT NOT NULL, `nickName` TEXT, `userId` TEXT NOT NULL)")
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // Row 42 is the fixed key under which Room's master table stores the identity hash.
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'd23c902d9154d32684ea407f99dc4616')")
    }

    override fun dropAllTables(connection: SupportSQLiteDatabase) {
        connection.execSQL("DROP TABLE IF EXISTS `batch_user_info`")
    }

    override fun onCreate(connection: SupportSQLiteDatabase) {}

    override fun onOpen(connection: SupportSQLiteDatabase) {
        this.database.internalInitInvalidationTracker(connection)
    }

    override fun onPreMigrate(connection: SupportSQLiteDatabase) {
        dropFtsSyncTriggers(connection)
    }

    override fun onPostMigrate(connection: SupportSQLiteDatabase) {}

    override fun onValidateSchema(connection: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult {
        // Column arguments are name, type, notNull, primaryKeyPosition, defaultValue and
        // createdFrom. Only id holds primary key position 1 and only nickName is nullable,
        // matching the CREATE TABLE above, so any change to one must be mirrored in the other.
        val map = mutableMapOf(
            "id" to TableInfo.Column("id", "INTEGER", true, 1, null, 1),
            "userProfileUrl" to TableInfo.Column("userProfileUrl", "TEXT", true, 0, null, 1),
            "userName" to TableInfo.Column("userName", "TEXT", true, 0, null, 1),
            "userIcon" to TableInfo.Column("userIcon", "TEXT", true, 0, null, 1),
            "nickName" to TableInfo.Column("nickName", "TEXT", false, 0, null, 1),
            "userId" to TableInfo.Column("userId", "TEXT", true, 0, null, 1)
        )
        // The two empty sets are foreign keys and indices, since the table declares neither.
        val expected = TableInfo(
            "batch_user_info",
            map,
            setOf(),
            setOf()
        )
        val found = TableInfo.read(connection, "batch_user_info")

        // On a mismatch the result is invalid and carries both table descriptions for Room's error
        // message.
        if (!expected.equals(found)) {
            return RoomOpenHelper.ValidationResult(false, "batch_user_info(com.android.now.batch.fb.data.UserInfo).\n Expected:\n$expected\n Found:\n$found")
        } else
            return RoomOpenHelper.ValidationResult(true, null)
    }
}
