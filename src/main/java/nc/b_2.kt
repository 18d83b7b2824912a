package nc

import app.log.AnalyticsLogger

/** The app's log under the obfuscated names the app.x code uses: a.f(tag) tags the next message. */
class b_2 {
    fun f(tag: String) = AnalyticsLogger.tag(tag)

    companion object {
        @JvmField
        val a = b_2()
    }
}
