package app.ads.bootstrap

/** Switches of the ad rules: whether the open ad may show while the app is still starting. */
object AdRuleFlags {
    @JvmStatic
    var showAdWhileStarting = false
}
