package app.upload

import java.io.File

/** One file to upload and the storage location (gs://BUCKET/PATH) it goes to. */
data class UploadRequest(val file: File, val remotePath: String)
