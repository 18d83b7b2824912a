/*
 * Never returns normally: it keeps feeding every enabled-state value to RemoteConfigCollector.
 */
package app.services2

import app.config2.RemoteConfigHolder

/**
 * 监听远程配置就绪状态（条件触发）
 * RemoteConfig 初始化完成后更新窗口策略并上报状态
 */
object RemoteConfigCollectJob {
    suspend fun run(): Nothing =
        RemoteConfigHolder.enabledState.collect(RemoteConfigCollector)
}
