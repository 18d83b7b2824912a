package app.purchase.vip

import app.billing2.VipBillingManager
import app.network.HttpClients
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.StateFlow
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import tv.ParseConfig

/**
 * The parse module App configures: the interceptor that adds the parse headers, the config, the
 * parse client (built by warmUp on the shared client), its error reporter and its own IO scope.
 */
object ParseManager {
    var headerProvider: Interceptor? = null

    var config: ParseConfig? = null

    val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    private val session = Session()

    fun instance(): Session = session

    /** Builds the parse client ahead of the first parse. */
    fun warmUp() {
        session.client().okHttpClient
        config?.logger?.log("parse client ready")
    }

    /** The user's paid state, as the modules App starts read it (unpaid until billing says VIP). */
    fun parseStateFlow(): StateFlow<Boolean> = VipBillingManager.vipState

    class Session {
        var errorReporter: ErrorReporter? = null

        private val client = Client()

        fun client(): Client = client
    }

    class Client {
        var fallbackHandler: ((Any?) -> Unit)? = null

        /** The shared client plus the header interceptor and the config's interceptors. */
        val okHttpClient: OkHttpClient by lazy {
            val builder = HttpClients.okHttpClient.newBuilder()
            headerProvider?.let { builder.addInterceptor(it) }
            config?.interceptors?.forEach { builder.addInterceptor(it) }
            builder.build()
        }
    }
}
