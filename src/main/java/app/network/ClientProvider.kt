/*
 * Acts as the lazy initializer for NetworkComponents, with the integer index choosing what to
 * produce. Index 0 combines the build config, the shared Gson, a stored custom user id, a derived
 * OkHttp client and device info into one UidManager. Other indices turn that manager's saved uid
 * into a text line. NetworkComponents holds the resulting lazy, so the construction below runs at
 * most once per instance.
 */
package app.network

import app.config.Config
import app.config.UidManager
import app.device.DeviceInfoSupplier as LoginParams
import deviceid.DeviceIdStore as KeyValueStore
import com.google.gson.Gson as h_2
import app.util3.TaggedLogger as DeviceInfo
import jl.RequestInterceptor

// Index 0 builds the uid manager; any other index describes the current uid.
class ClientProvider(private val this_: NetworkComponents, private val _switchingField: Int) : () -> Any {
    override fun invoke(): Any {
        when (_switchingField) {
            0 -> {
                val context = this_.context
                val config = this_.buildConfig
                val versionCode = config.appVersionCode
                // Config takes versionCode first, then the secret key, the app name and the version
                // name.
                val uidConfig = Config(versionCode, config.serviceSecretKey, config.appName, config.appVersionName)
                val gsonInstance = this_.gson.value as h_2
                val customUserId = KeyValueStore.getId("app_custom_user_id")
                // The login parameters carry the app id and the custom user id read from the
                // key-value store just above.
                val loginParams = LoginParams().apply {
                    this.context = this_.context
                    this.gson = gsonInstance
                    this.appId = config.applicationId
                    this.userId = customUserId
                }
                // newBuilder reuses the shared client's pool and dispatcher, so the added
                // interceptor applies only to the uid manager's requests and not to the shared
                // client.
                val builder = this_.okhttpClient.newBuilder()
                builder.addInterceptor(RequestInterceptor())
                val client = builder.build()
                val deviceInfo = this_.deviceInfo.value as DeviceInfo
                // The bound onLoginSuccess reference sends each uid the manager obtains back into
                // NetworkComponents, which records it in analytics.
                return UidManager(
                    context,
                    uidConfig,
                    loginParams,
                    this_::onLoginSuccess,
                    this_.gson.value as h_2,
                    client,
                    deviceInfo
                )
            }

            else -> {
                // Reading getApiClient here builds the uid manager first if nothing has built it
                // yet.
                return "getCurrentUid=${this_.getApiClient().savedUid}"
            }
        }
    }
}
