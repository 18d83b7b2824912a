/*
 * Runs resumeDownloads for one PostResource from a suspending context.
 */
package app.flow

import app.history.model.PostResource

class PostSyncJob(private val repository: PostDownloadManager, private val request: PostResource) {

    suspend fun run() {
        repository.resumeDownloads(request)
    }
}
