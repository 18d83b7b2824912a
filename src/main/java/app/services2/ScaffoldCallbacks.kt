package app.services2

/**
 * App's small callbacks:
 * 4 -> Analytics.eventInterceptor (Analytics keeps it but does not call it yet);
 * 5 -> the VIP "price/period" text the batch module shows (BatchConfig.vipDescGet);
 * 6 -> run on the main thread once ActionDispatcher 24 has classified the device
 * (DeviceConfig.deviceLevel); the classification is all there is to do.
 */
class ScaffoldCallbacks(val kind: Int) : () -> Any? {

    override fun invoke(): Any? = when (kind) {
        5 -> ServiceFactory(5).invoke()
        else -> Unit
    }
}
