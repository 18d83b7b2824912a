package b7

import app.entitlement.LazyValueFactory

/**
 * Obfuscated static holder: d is SQLiteDatabase's getThreadSession method, looked up once
 * (LazyValueFactory 5), which LazyValueFactory 6 reads.
 */
object c_2 {
    @JvmField
    val d: Lazy<Any?> = lazy(LazyValueFactory(5))
}
