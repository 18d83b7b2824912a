package adconfig

import app.support2.unsafeLazy
import app.ui.RemoteConfigProvider

/** The built-in ad cooling values, used when the remote cooling map is empty. */
object AdCoolingDefaults {
    val coolingMap: Lazy<Any?> = unsafeLazy(RemoteConfigProvider(23))
}
