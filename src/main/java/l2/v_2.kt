package l2

import android.app.Notification
import android.app.Service
import androidx.media3.common.util.Util

/** media3's Util under the obfuscated name the app.x download service uses. */
object v_2 {
    /** Util.setForegroundServiceNotification: the service goes to the foreground with the notification. */
    @JvmStatic
    fun a(service: Service, id: Int, notification: Notification, type: Int, manifestType: String) {
        Util.setForegroundServiceNotification(service, id, notification, type, manifestType)
    }
}
