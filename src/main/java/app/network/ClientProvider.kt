package app.network

import app.config.Config
import app.config.UidManager
import br.LoginParams
import deviceid.KeyValueStore
import fs.h_2
import lx.b0_2
import app.util3.DeviceInfo
import app.util3.RequestInterceptor

// Index 0 builds the uid manager; any other index describes the current uid.
class ClientProvider(private val this_: NetworkComponents, private val _switchingField: Int) : () -> Any {
    /**
     * Returns a new object on every call, so callers wrap index 0 in lazy to build it once.
     */
    override fun invoke(): Any {
        when (_switchingField) {
            0 -> {
                val context = this_.context
                val config = this_.buildConfig
                val projectId = config.projectId
                val apiKey = config.apiKey
                val versionName = config.versionName
                val versionCode = config.versionCode
                // Config takes versionCode first, then projectId, versionName and apiKey; keep
                // this order.
                val uidConfig = Config(versionCode, projectId, versionName, apiKey)
                val gsonInstance = this_.gson.value as h_2
                val customUserId = KeyValueStore.getString("app_custom_user_id")
                val loginParams = LoginParams().apply {
                    this.context = this_.context
                    this.gson = gsonInstance
                    this.appId = config.applicationId
                    this.userId = customUserId
                }
                val builder = this_.okhttpClient.a()
                // The client passed to UidManager carries RequestInterceptor on every request.
                builder.a(RequestInterceptor())
                val client = b0_2(builder)
                val deviceInfo = this_.deviceInfo.value as DeviceInfo
                // The login callback is bound to this NetworkComponents instance.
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
                // Goes through getApiClient, so asking for this description can itself trigger
                // building the uid manager.
                return "getCurrentUid=${this_.getApiClient().currentUid}"
            }
        }
    }
}
