package app.download.state

import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement

/**
 * ItemRepository's insert of a profile into batch_user_info, in the form Room 2.6 generates: a
 * stored profile with the same id is replaced, and id 0 lets the database assign one.
 */
class ItemCache(database: RoomDatabase) : EntityInsertionAdapter<UserInfo>(database) {
    override fun createQuery(): String =
        "INSERT OR REPLACE INTO `batch_user_info` (`id`,`userProfileUrl`,`userName`,`userIcon`,`nickName`,`userId`) VALUES (nullif(?, 0),?,?,?,?,?)"

    override fun bind(statement: SupportSQLiteStatement, entity: UserInfo) {
        statement.bindLong(1, entity.id)
        statement.bindString(2, entity.userProfileUrl)
        statement.bindString(3, entity.userName)
        statement.bindString(4, entity.userIcon)
        val nickName = entity.nickName
        if (nickName == null) {
            statement.bindNull(5)
        } else {
            statement.bindString(5, nickName)
        }
        statement.bindString(6, entity.userId)
    }
}
