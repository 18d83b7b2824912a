package app.vip

import android.content.Context

/*
 * Stand-in for the ad SDK's VIP status tracker (the ad SDK is not rebuilt; see stubs/): it keeps
 * whether the ad side was told the user is VIP, and reports nothing anywhere.
 */
object VipTracker {
    @Volatile
    var isVip: Boolean = false
        private set

    /** Marks the user as VIP for the ad side. */
    suspend fun refresh() {
        isVip = true
    }

    /** Drops the VIP mark when the user is no longer VIP. */
    fun clear(context: Context) {
        isVip = false
    }
}
