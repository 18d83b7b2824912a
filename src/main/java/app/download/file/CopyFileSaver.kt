/*
 * Copies a local file into the shared Downloads/relativePath folder under a name chosen by
 * nameResolver, asks the media scanner to index the copy, and returns a file Uri for it. The scan
 * finishes after parse has returned, and its result reaches onScanCompleted, which only logs it.
 */
package app.download.file

import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Environment
import app.log.AnalyticsHolder
import com.android.now.appcontext.AppContextHolder
import extractor.api.Extractor
import extractor.input.ExtractorInput
import extractor.session.ExtractorSession
import file.save.FileSaveRequest
import file.save.NameResolver
import util.FileUtils
import java.io.File

class CopyFileSaver(
    private val relativePath: String,
    private val nameResolver: NameResolver
) : Extractor, MediaScannerConnection.OnScanCompletedListener {

    override fun getName(): String = "FileSaverCopyImpl"

    override fun accepts(input: ExtractorInput): Boolean {
        // The cast throws ClassCastException for any input that is not a FileSaveRequest, so this
        // never returns false.
        input as FileSaveRequest
        return true
    }

    override fun parse(input: ExtractorInput, session: ExtractorSession): Uri {
        input as FileSaveRequest
        // The input Uri must have a path; a null path throws here before any directory is created.
        val inputFile = File(input.inputUri.path!!)
        val dir = File(
            Environment.getExternalStorageDirectory(),
            "${Environment.DIRECTORY_DOWNLOADS}/$relativePath"
        )
        // Creates any missing parent folders; the returned flag is not checked.
        dir.mkdirs()
        val fileName = nameResolver.resolveName(inputFile.name, input.type)
        val targetFile = File(dir, fileName)
        FileUtils.copyFile(inputFile, targetFile)
        val appContext = AppContextHolder.appContext.applicationContext
        // Let the media scanner index the copied file
        MediaScannerConnection.scanFile(
            appContext,
            arrayOf(targetFile.absolutePath),
            null,
            this
        )
        return Uri.fromFile(targetFile)
    }

    override fun onScanCompleted(path: String?, uri: Uri?) {
        val holder = AnalyticsHolder.instance
        holder.tag("downloader-download")
        holder.log { "Scan completed: $path, $uri" }
    }
}
