package androidx.room

import timber.log.Timber

/** Obfuscated app class: the Room query callback App installs; logs each query with its arguments. */
class y0_2 : RoomDatabase.QueryCallback {

    override fun onQuery(sqlQuery: String, bindArgs: List<Any?>) {
        Timber.tag("RoomQuery").d("%s %s", sqlQuery, bindArgs)
    }
}
