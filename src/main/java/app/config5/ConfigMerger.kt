package app.config5

/** Whether the splash shows its native ad (then every ad of the platform's ad manager may show). */
object ConfigMerger {
    @JvmStatic
    var isNativeSplashEnabled = false
}
