package app.services

import ads.info.AdInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation

/**
 * The coroutine body that looks up the advertising id through a ServiceLocator, as callers start
 * it with runBlocking(context, AdvertisingInfoTask(locator, null)). The lookup runs on the IO
 * dispatcher, because Google's AdvertisingIdClient refuses the main thread. The second argument is
 * the completion slot of the compiled lambda; callers pass null and it is not used.
 */
class AdvertisingInfoTask(
    val locator: ServiceLocator,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> AdInfo {

    override suspend fun invoke(scope: CoroutineScope): AdInfo {
        return withContext(Dispatchers.IO) {
            locator.fetchAdInfo()
        }
    }
}
