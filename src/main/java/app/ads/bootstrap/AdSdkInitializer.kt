/*
 * Performs the one-time ad SDK setup, which is skipped for VIP users or when AppConfig reports
 * disabled. The first run to pass those checks wins the atomic flag and creates and registers the
 * platform if none exists. It then sets registry options and pushes user properties built from the
 * OS classification plus remote dynamic labels. Finally it resets the platform and initializes the
 * registry.
 */
package app.ads.bootstrap

import app.ads.AdProviderRegistry
import android.app.Application
import app.analytics3.Analytics
import app.config5.AppConfig
import app.config6.ConfigHolder
import app.dispatch.EntitlementSyncTask
import app.purchase.vip.PurchaseFacade
import applog.AdLog
import com.synerix.android.dynamicevent.model.ParamItem
import com.bytedance.sdk.openadsdk.api.init.PAGSdk
import com.google.gson.reflect.TypeToken
import java.util.Locale
import json.GsonProvider
import remoteconfig.RemoteConfigValues

object AdSdkInitializer {

    suspend fun run(application: Application) {
        AdManager.getAdEnvironment()
        AdLog.TAG
        if (!PurchaseFacade.instance.isVip()) {
            if (!AppConfig.isDisabled()) {
                // getAndSet marks the flag before any work, so a failure caught below is not
                // retried; a VIP or disabled run leaves the flag false for a later attempt.
                if (!AdManager.initialized.getAndSet(true)) {
                    AdManager.getAdEnvironment()
                    // Only reads the configured platform; the comparison result is unused.
                    ConfigHolder.config.value == "TopOn"
                    runCatching {
                        PAGSdk.closeMultiWebViewFileLock()
                    }
                    if (AdProviderRegistry.platform == null) {
                        val adManager = AdManager.createPlatform()
                        // The listener is attached before the instance is published to the
                        // registry.
                        adManager.addListener()
                        AdProviderRegistry.platform = adManager
                    }
                    AdManager.getAdEnvironment()
                    AdProviderRegistry.packagePrefixes = listOf("com.synerix.android")
                    AdProviderRegistry.loadDelayMillis = 500L
                    try {
                        val userPlacementValue = AppConfig.platform
                        val p0 = hashMapOf(
                            "custom_os_classify" to userPlacementValue.name.lowercase(Locale.ROOT)
                        )
                        val dynamicUserProperty = runCatching {
                            val json = RemoteConfigValues.getString("dynamic_user_labels")
                            val type = ParamItemListType().type
                            GsonProvider.get().fromJson(json, TypeToken.get(type)) as List<ParamItem>?
                        }.getOrNull()
                        // Remote labels are added after custom_os_classify, so a label with that
                        // key overrides it; a parse failure yields null and adds nothing.
                        dynamicUserProperty?.forEach {
                            p0[it.key] = it.value.toString()
                        }

                        AdProviderRegistry.platform?.onAdsLoaded(p0)
                        AdManager.getAdEnvironment()
                        AdProviderRegistry.platform?.onReset()
                        AdProviderRegistry.initialize(application, EntitlementSyncTask(29))
                    } catch (e: Throwable) {
                        // Any Throwable from the property or registry steps is wrapped as
                        // AdInitError and logged, not rethrown.
                        Analytics.logException(Throwable("AdInitError", e))
                    }
                }
            }
        }
    }
}
