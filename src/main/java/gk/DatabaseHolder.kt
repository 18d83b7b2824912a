package gk

import androidx.room.RoomDatabase

/** Holds the query callback App installs for the Room databases. */
object DatabaseHolder {

    var queryCallback: RoomDatabase.QueryCallback? = null
}
