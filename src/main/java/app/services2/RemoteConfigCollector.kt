/*
 * Reacts to each remote-config readiness value. On true it logs a completion event, merges the
 * remote realtime event names into the API config's set, and installs the merged window rules and
 * the remote user id on WindowShowController. False values do nothing.
 */
package app.services2

import app.analytics3.Analytics
import app.analytics3.ApiConfig
import app.logging.Logger
import app.util3.AppInfo
import app.windowcontrol.WindowShowController

import com.android.now.appcontext.AppContextHolder

import kotlinx.coroutines.flow.FlowCollector

object RemoteConfigCollector : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        if (value) {
            Analytics.logEvent("remote_config_complete", null)
            val apiConfig = ServiceLocator.apiConfig.value as ApiConfig
            val plugins = ServiceLocator.getRemoteConfig().realtimeEvents() ?: emptySet()
            val eventSet = apiConfig.realtimeEvents
            // Any exception from addAll is dropped, so the window rules below are still applied
            // even if the set rejects the additions.
            runCatching { eventSet.addAll(plugins) }
            val logTree = Logger.root
            logTree.tag("real-time-agent")
            logTree.log { plugins.toString() }
            val controlMap = ServiceLocator.buildWindowControlMap()
            val remoteId = AppInfo.getRemoteId()
            WindowShowController.configs.putAll(controlMap)
            WindowShowController.currentUserId = remoteId
            // 确保埋点组件与应用上下文已就绪
            ServiceLocator.getAnalytics()
            AppContextHolder.appContext
        }
    }
}
