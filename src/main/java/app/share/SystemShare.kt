package app.share

import android.content.Context
import android.content.Intent
import android.net.Uri

/**
 * What systemShareWithUri sends: the uris, whether several are sent at once, their mime type and
 * the app to send them to (null lets the user choose).
 */
class ShareSpec {
    var uris: List<Uri> = emptyList()
    var isMultipleShare: Boolean = false
    var printNotificationCard: Boolean = false
    var type: String? = null
    var targetPackageName: String? = null
}

/**
 * Opens the system share sheet for the uris of [block], or the target app directly when one is set
 * and installed. Nothing is started when there is no uri.
 */
fun Context.systemShareWithUri(block: ShareSpec.() -> Unit) {
    val spec = ShareSpec().apply(block)
    if (spec.uris.isEmpty()) return
    val intent = if (spec.isMultipleShare && spec.uris.size > 1) {
        Intent(Intent.ACTION_SEND_MULTIPLE).putParcelableArrayListExtra(Intent.EXTRA_STREAM, ArrayList(spec.uris))
    } else {
        Intent(Intent.ACTION_SEND).putExtra(Intent.EXTRA_STREAM, spec.uris.first())
    }
    intent.type = spec.type?.takeIf { '/' in it } ?: "*/*"
    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
    val target = spec.targetPackageName
    if (target != null && packageManager.getLaunchIntentForPackage(target) != null) {
        intent.setPackage(target)
        startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    } else {
        startActivity(Intent.createChooser(intent, null).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}
