package app.batch2

import app.download.state.PageResponse
import app.download.state.VideoPageData

/** Resolves the current user and loads that user's videos page. */
internal class FetchVideoItems(private val owner: PhotoSyncManager) {

    suspend operator fun invoke(): PageResponse<VideoPageData>? {
        // Only a found user replaces currentUser; otherwise the previous currentUser is used.
        val fresh = owner.resolveUser()
        if (fresh != null) owner.currentUser = fresh
        return PhotoRepository.fetchVideos(owner.currentUser.userName)
    }
}
