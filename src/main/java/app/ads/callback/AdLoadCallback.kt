package app.ads.callback

import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

/** Ends a waiting load ([kind] 24: a rewarded load of [adInfo]) with its result: the ad, or null. */
class AdLoadCallback(val loader: Any?, val continuation: CancellableContinuation<Any?>, val adInfo: String, val kind: Int) : (Any?) -> Unit {
    override fun invoke(result: Any?) {
        if (continuation.isActive) continuation.resume(result)
    }
}
