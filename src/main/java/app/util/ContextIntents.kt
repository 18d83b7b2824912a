package app.util

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import com.android.now.appcontext.AppContextHolder

/** The system clipboard service. */
val Context.systemClipboard: ClipboardManager
    get() = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager

/** A VIEW intent for [uri] that opens in a browser or the app that owns the link. */
fun Context.createViewInExternalBrowserIntent(uri: Uri): Intent =
    Intent(Intent.ACTION_VIEW, uri).addCategory(Intent.CATEGORY_BROWSABLE)

/** Shows this text as a short toast. */
fun String.toToast() {
    Toast.makeText(AppContextHolder.appContext, this, Toast.LENGTH_SHORT).show()
}

/**
 * The text of the clipboard's first item, without styling; null when there is none or it cannot
 * be read.
 */
fun ClipboardManager.readClipboardText(): String? = try {
    if (hasPrimaryClip()) primaryClip?.getItemAt(0)?.text?.toString() else null
} catch (e: Exception) {
    null
}
