package app.ads.cancel

/** Runs when the coroutine waiting for [loader]'s load is cancelled ([kind] 8: a rewarded load); the SDK's load goes on. */
class LoadCancelHandler(val loader: Any?, val kind: Int) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {}
}
