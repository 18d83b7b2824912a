package u1

import androidx.core.app.NotificationCompat

/** The notification style of the app.x download notification (kind 4): custom views in the system's decoration. */
class G_2(val kind: Int) : NotificationCompat.DecoratedCustomViewStyle()
