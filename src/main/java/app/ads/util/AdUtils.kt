package app.ads.util

/** The SDK's info of a loaded ad ("ad_value", "mediation", "third_info"); the stand-in SDKs give none. */
object AdUtils {
    fun getAdInfo(ad: Any?): Map<String, Any?> = emptyMap()
}
