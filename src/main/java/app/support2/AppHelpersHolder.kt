package app.support2

/** Math.round of a Float (NaN is refused), as Compose's fastRoundToInt. */
fun Float.roundFloatToInt(): Int {
    if (isNaN()) throw IllegalArgumentException("Cannot round NaN value.")
    return Math.round(this)
}

/** Top-level form of [AppHelpersKt.unsafeLazy], as the Kotlin call sites import it. */
fun <T> unsafeLazy(initializer: () -> T): Lazy<T> = AppHelpersKt.unsafeLazy(initializer)

/**
 * The static holder that callers name AppHelpersKt: each member forwards to the library function
 * the call sites mean (AppHelpersKt.kt holds restored copies of the library code behind them).
 */
object AppHelpersKt {

    /** kotlin.lazy: synchronized, so concurrent first reads share one value. */
    @JvmStatic
    fun <T> lazyOf(initializer: () -> T): Lazy<T> = lazy(initializer)

    @JvmStatic
    fun <T> unsafeLazy(initializer: () -> T): Lazy<T> = lazy(initializer)

    /** Room's DBUtil.query: runs a query on the database, copying a windowed cursor when maybeCopy is set. */
    @JvmStatic
    fun query(db: androidx.room.RoomDatabase, query: androidx.sqlite.db.SupportSQLiteQuery, maybeCopy: Boolean): android.database.Cursor =
        androidx.room.util.query(db, query, maybeCopy, null)

    /**
     * A DAO's blocking read in Room 2.6's form: block gets the open database, off the main thread,
     * inside a transaction when inTransaction is set.
     */
    @JvmStatic
    fun <R> executeInDatabase(
        db: androidx.room.RoomDatabase,
        isReadOnly: Boolean,
        inTransaction: Boolean,
        block: (androidx.sqlite.db.SupportSQLiteDatabase) -> R
    ): R {
        db.assertNotMainThread()
        db.assertNotSuspendingTransaction()
        val sqlite = if (isReadOnly) db.openHelper.readableDatabase else db.openHelper.writableDatabase
        return if (inTransaction) db.runInTransaction<R> { block(sqlite) } else block(sqlite)
    }
}
