/*
 * Suspends while the given sync manager loads its images, passing itself in.
 */
package app.batch2

suspend fun selectionCheckCoroutine(photoSyncManager: PhotoSyncManager) {
    photoSyncManager.loadImages(photoSyncManager)
}
