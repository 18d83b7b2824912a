package media

import android.content.ContentResolver
import android.content.Context
import android.media.MediaScannerConnection
import android.net.Uri
import android.provider.MediaStore
import java.io.File

/**
 * After a saved file was renamed on disk: drops the media entry of its old path and has the media
 * scanner index the new one.
 */
fun notifyMediaRenamed(newUri: Uri, context: Context, resolver: ContentResolver, oldFile: File) {
    runCatching {
        resolver.delete(
            MediaStore.Files.getContentUri("external"),
            MediaStore.MediaColumns.DATA + "=?",
            arrayOf(oldFile.absolutePath)
        )
    }
    val path = newUri.path ?: return
    MediaScannerConnection.scanFile(context.applicationContext, arrayOf(path), null, null)
}
