package tv

import app.provider.HeaderSupplier
import app.purchase.vip.ParseCache
import jl.ParseCallbacks
import okhttp3.Interceptor
import xi.ParseLogger

/**
 * The settings of the parse module, filled once by App.onCreate: the app's version, id and build
 * tag, where request headers come from, the cache, the server resolver, extra OkHttp interceptors
 * and the listener told of config changes.
 */
class ParseConfig {
    var logger: ParseLogger? = null
    var versionName: String? = null
    var applicationId: String? = null
    var buildTag: String? = null
    var headerSupplier: HeaderSupplier? = null
    var cache: ParseCache? = null
    var resolver: (() -> Any?)? = null
    var interceptors: MutableList<Interceptor> = ArrayList()
    var listener: ParseCallbacks? = null
}
