package app.batch3

import android.content.Context
import android.net.Uri
import android.provider.MediaStore

/**
 * The real path of the file the content provider gives for [uri] (MediaStore's DATA column), or
 * null when it gives none. AppHelpers.renameDialog shows its last part in place of a content://
 * address.
 */
fun Context.obtainUriRealName(uri: Uri): String? =
    contentResolver.query(uri, arrayOf(MediaStore.MediaColumns.DATA), null, null, null)?.use { cursor ->
        if (cursor.moveToFirst()) cursor.getString(0) else null
    }
