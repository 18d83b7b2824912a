package app.batch3

import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns

/**
 * The display name the content provider gives [uri] (OpenableColumns.DISPLAY_NAME), or null when
 * it gives none. AppHelpers.renameDialog shows it in place of a content:// address.
 */
fun Context.obtainUriRealName(uri: Uri): String? =
    contentResolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)?.use { cursor ->
        if (cursor.moveToFirst()) cursor.getString(0) else null
    }
