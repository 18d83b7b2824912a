/*
 * Keeps media rows in memory, keyed by a numeric id, each paired with a real file on disk. Insert
 * creates the folder and an empty file and records the row. Update can rename that file, and
 * delete removes both the file and the row. Query, update, delete, getType and openFile all select
 * rows through find, which matches the uri's numeric last segment or else a single column
 * comparison. Query reads a file's size and MIME type at the moment it is called, so bytes written
 * after insert are reflected.
 */
package com.synerix.android.downloader.app.parent

import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.Environment
import android.os.ParcelFileDescriptor
import android.provider.MediaStore.MediaColumns
import android.webkit.MimeTypeMap
import java.io.File

/**
 * Stand-in for the device's media store, which Robolectric does not have: a row per inserted item, whose
 * file lies under the public storage at RELATIVE_PATH/DISPLAY_NAME (a taken name gets " (n)", as on a
 * device). Rows are found by their uri, or by one "column=?" selection.
 */
class DeviceMediaStore : ContentProvider() {

    /**
     * A LinkedHashMap, so rows without an id in the uri come back in insertion order.
     */
    private val rows = LinkedHashMap<Long, ContentValues>()

    /**
     * Returning true reports that the provider loaded.
     */
    override fun onCreate() = true

    /**
     * DATA always holds the absolute path written by insert or update.
     */
    private fun fileOf(row: ContentValues) = File(row.getAsString(MediaColumns.DATA))

    @Synchronized
    override fun insert(uri: Uri, values: ContentValues?): Uri {
        // The caller's values are copied, so later changes to them do not reach the stored row.
        val row = ContentValues(values)
        // With no RELATIVE_PATH given, the file goes to the public Downloads folder.
        val dir = File(Environment.getExternalStorageDirectory(), row.getAsString(MediaColumns.RELATIVE_PATH) ?: Environment.DIRECTORY_DOWNLOADS)
        dir.mkdirs()
        val file = freeFile(dir, row.getAsString(MediaColumns.DISPLAY_NAME))
        file.createNewFile()
        // The stored name may differ from the requested one, since freeFile can add " (n)".
        row.put(MediaColumns.DISPLAY_NAME, file.name)
        row.put(MediaColumns.DATA, file.absolutePath)
        // Ids start at 1 and go one past the highest id present; after the highest row is deleted,
        // its id is handed out again.
        val id = (rows.keys.maxOrNull() ?: 0) + 1
        row.put(MediaColumns._ID, id)
        rows[id] = row
        return ContentUris.withAppendedId(uri, id)
    }

    /** The file [name] in [dir], or, when that is taken, "base (n).ext" with the first free n. */
    private fun freeFile(dir: File, name: String): File {
        // For "a.mp4" the base is "a" and the suffix ".mp4", giving "a (1).mp4", then "a (2).mp4".
        // A name with no dot gets "name (1)".
        val base = name.substringBeforeLast('.')
        var file = File(dir, name)
        var n = 1
        while (file.exists()) file = File(dir, "$base (${n++})" + name.removePrefix(base))
        return file
    }

    @Synchronized
    private fun find(uri: Uri, selection: String?, args: Array<out String>?): List<ContentValues> {
        // A numeric last segment, as in .../files/4, selects only that row.
        val id = uri.lastPathSegment?.toLongOrNull()
        if (id != null) return listOfNotNull(rows[id])
        // Only the column name before '=' is read and compared with the first argument; with no
        // selection every row matches.
        val column = selection?.substringBefore('=')?.trim()
        return rows.values.filter { column == null || it.getAsString(column) == args?.firstOrNull() }
    }

    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sort: String?): Cursor {
        val found = find(uri, selection, args)
        val columns = projection ?: arrayOf(MediaColumns._ID, MediaColumns.DISPLAY_NAME, MediaColumns.DATA, MediaColumns.SIZE, MediaColumns.MIME_TYPE)
        return MatrixCursor(columns).apply {
            for (row in found) addRow(columns.map { column ->
                when (column) {
                    // Computed from the file rather than the row, so they follow what has since
                    // been written to it.
                    MediaColumns.SIZE -> fileOf(row).length()
                    MediaColumns.MIME_TYPE -> mimeOf(fileOf(row).name)
                    else -> row.get(column)
                }
            })
        }
    }

    @Synchronized
    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?): Int {
        val found = find(uri, selection, args)
        found.forEach { row ->
            val newName = values?.getAsString(MediaColumns.DISPLAY_NAME)
            // newName is read before putAll, which overwrites DISPLAY_NAME; the file's real name
            // is then fixed below.
            values?.let { row.putAll(it) }
            // a new display name renames the file in its folder; a taken name gets " (n)", as on insert
            if (newName != null) {
                val old = File(row.getAsString(MediaColumns.DATA))
                if (newName != old.name) {
                    // Renaming to the name of another file in the folder gives, for instance, "x
                    // (1).jpg" and leaves the other file as it is.
                    val file = freeFile(old.parentFile!!, newName)
                    old.renameTo(file)
                    row.put(MediaColumns.DISPLAY_NAME, file.name)
                    row.put(MediaColumns.DATA, file.absolutePath)
                }
            }
        }
        // The result is the number of rows matched, whether or not any values changed.
        return found.size
    }

    @Synchronized
    override fun delete(uri: Uri, selection: String?, args: Array<out String>?): Int {
        val found = find(uri, selection, args)
        found.forEach { row -> fileOf(row).delete(); rows.values.remove(row) }
        return found.size
    }

    override fun getType(uri: Uri): String? {
        // Without an id in the uri, find returns every row; unless exactly one row exists, the
        // type comes from the uri's last segment.
        val row = find(uri, null, null).singleOrNull()
        return mimeOf(row?.getAsString(MediaColumns.DISPLAY_NAME) ?: uri.lastPathSegment.orEmpty())
    }

    private fun mimeOf(name: String) = MimeTypeMap.getSingleton().getMimeTypeFromExtension(name.substringAfterLast('.', ""))

    override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor {
        // single() throws unless exactly one row matches the uri.
        val row = find(uri, null, null).single()
        return ParcelFileDescriptor.open(fileOf(row), ParcelFileDescriptor.parseMode(mode))
    }
}
