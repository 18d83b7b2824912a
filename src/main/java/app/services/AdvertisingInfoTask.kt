package app.services

import ads.info.AdInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The advertising-id lookup as a coroutine block: ServiceLocator.fetchAdInfo, run off the main
 * thread. [completion] is unused (the compiled block's continuation).
 */
@Suppress("FunctionName", "UNUSED_PARAMETER")
fun AdvertisingInfoTask(locator: ServiceLocator, completion: Any?): suspend CoroutineScope.() -> AdInfo = {
    withContext(Dispatchers.IO) { locator.fetchAdInfo() }
}
