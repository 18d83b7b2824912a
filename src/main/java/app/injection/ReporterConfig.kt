package app.injection

import android.content.Context
import app.support2.unsafeLazy
import lx.b0_2

class ReporterConfig(
  val appContext: Context?,
  val okhttpClient: b0_2
) {
    /**
     * Each is built on first access; ProviderFactory2 gets this config and index 0, 1 or 2.
     */
    val lazyClient = unsafeLazy(ProviderFactory2(this, 0))

    val lazyInterceptor = unsafeLazy(ProviderFactory2(this, 1))

    val lazyLogging = unsafeLazy(ProviderFactory2(this, 2))
}
