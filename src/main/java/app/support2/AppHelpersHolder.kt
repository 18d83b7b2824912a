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
    fun <T> unsafeLazy(initializer: () -> T): Lazy<T> = lazy(initializer)

    /** Room's DBUtil.query: runs a query on the database, copying a windowed cursor when maybeCopy is set. */
    @JvmStatic
    fun query(db: androidx.room.RoomDatabase, query: androidx.sqlite.db.SupportSQLiteQuery, maybeCopy: Boolean): android.database.Cursor =
        androidx.room.util.query(db, query, maybeCopy, null)
}
