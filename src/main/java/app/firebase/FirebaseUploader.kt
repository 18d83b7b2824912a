/*
 * Uploads a local file to Firebase Storage at a location given as a gs, https or http URL.
 * parseLocation checks the scheme and resolves a StorageReference, paired with empty metadata.
 * uploadFile passes that reference, the metadata and the file's Uri to putFile and awaits the
 * task. It turns the outcome into a boolean and logs progress through the optional logger.
 */
package app.firebase

import android.net.Uri
import android.text.TextUtils
import android.util.Log
import app.upload.UploadRequest
import app.util3.TaggedLogger
import com.google.android.gms.common.internal.Preconditions
import com.google.firebase.storage.FirebaseStorage
import com.google.firebase.storage.StorageMetadata
import com.google.firebase.storage.StorageReference
import java.io.UnsupportedEncodingException
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.tasks.await

class FirebaseUploader(
    private val firebaseStorage: FirebaseStorage,
    private val listener: TaggedLogger?
) {

    fun parseLocation(location: String?): Pair<StorageReference, StorageMetadata> {
        Preconditions.checkArgument(!TextUtils.isEmpty(location), "location must not be null or empty")
        val loc = location!!.lowercase()
        if (!loc.startsWith("gs://") && !loc.startsWith("https://") && !loc.startsWith("http://")) {
            throw IllegalArgumentException("The storage Uri could not be parsed.")
        }
        return try {
            val storageRef = firebaseStorage.getReferenceFromUrl(location)
            // The metadata is new and empty, so the upload sets no custom metadata.
            val metadata = StorageMetadata()
            Pair(storageRef, metadata)
        } catch (e: UnsupportedEncodingException) {
            Log.e("FirebaseStorage", "Unable to parse location:$location", e)
            throw IllegalArgumentException("The storage Uri could not be parsed.")
        }
    }

    /**
     * Throws only when the caller is cancelled: any failure, including an unparsable remotePath, is logged and reported as
     * false.
     */
    suspend fun uploadFile(request: UploadRequest): Boolean {
        return try {
            listener?.logInfo { "start upload file" }
            val (storageReference, metadata) = parseLocation(request.remotePath)
            val inputFile = Uri.fromFile(request.file)
            Preconditions.checkArgument(inputFile != null, "uri cannot be null")
            Preconditions.checkArgument(metadata != null, "metadata cannot be null")
            val uploadTask = storageReference.putFile(inputFile, metadata)
            val taskSnapshot = uploadTask.await()
            listener?.logInfo { "upload_complete: $taskSnapshot" }
            true
        } catch (e: Throwable) {
            // If the coroutine has been cancelled, this throws CancellationException, so
            // cancellation propagates instead of being logged as a failure and returned as false.
            coroutineContext.ensureActive()
            listener?.logError(e) { "upload_failed: $request" }
            false
        }
    }
}
