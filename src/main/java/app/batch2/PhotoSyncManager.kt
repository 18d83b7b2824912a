package app.batch2

import android.os.Bundle
import com.android.now.batch.fb.data.UserInfoDatabase
import app.batch.BatchHolder
import app.batch.ChannelHolder
import da.StartBatchDownload as DownloadBatch
import java.util.ArrayList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.log.AnalyticsHolder
import kotlinx.coroutines.CoroutineScope as ViewModelScope
import app.download.state.DownloadItem
import app.download.state.ErrorState
import app.download.state.LoadingState2
import app.download.state.PageResponse
import app.download.state.VideoPageData
import app.download.state.PageInfo
import app.download.state.PageState as ParseState
import app.download.state.SuccessState
import app.download.state.UserInfo
import app.batch2.UserInfoLambda as UserLogMessage
import util.launchDownload

/**
 * Loads the items of a user for batch download: photos (mode 0) or videos (mode 1).
 * Loading status, parsed page info, items and selection are kept as state flows.
 */
class PhotoSyncManager(
    /** Scope the loading jobs are launched in */
    val launchScope: ViewModelScope,
    val request: UserInfo,
    val mode: Int
) {
    // User the loading runs for; replaced once the requested user is resolved
    var currentUser: UserInfo = request

    // Loading status
    val loadStatus = MutableStateFlow<Any>(LoadingState2.INSTANCE)

    // Loaded items in UI order
    val items = MutableStateFlow<List<DownloadItem>>(ArrayList())

    // Parsing state (set after a page has been parsed)
    val parseStatus = MutableStateFlow<ParseState?>(null)

    // Items combined with the shared download state
    val visibleItems: StateFlow<List<DownloadItem>> =
        combine(items, BatchHolder.downloads) { list, _ -> list }
            .stateIn(launchScope, ChannelHolder.sharingStarted, ArrayList())

    // Selection for active batch
    val selectedItems = MutableStateFlow<List<DownloadItem>>(emptyList())

    val status = loadStatus

    /**
     * Runs after the property initializers above, so every flow exists before a loading job can
     * write to it.
     */
    init {
        // Mode 1 loads videos, every other mode loads photos
        when (mode) {
            // Loading starts on construction; no call is needed to begin.
            1 -> launchScope.launch(Dispatchers.IO) { loadVideos(this@PhotoSyncManager) }
            else -> {
                launchScope.launch(Dispatchers.IO) { loadImages(this@PhotoSyncManager) }
            }
        }
    }

    /**
     * Loads the first photos page and shows it, then loads the following items and
     * shows both together.
     */
    suspend fun loadImages(owner: PhotoSyncManager) {
        // ---------- Stage 1 ----------
        val firstStage = withContext(Dispatchers.IO) {
            FetchPageItems(owner).invoke()
        } ?: run {
            // Only a null result leads to the error state; an empty result still goes through the
            // stages below.
            loadStatus.value = ErrorState()
            return
        }

        // ---------- Stage 2 (Parse pageItems immediately) ----------
        val page: MutableList<DownloadItem> = mutableListOf()

        // Map page nodes -> DownloadItem list (images)
        val mapped = firstStage.list.map { v ->
            DownloadItem(path = v.thumbnail, url = v.downloadUrl, type = "image", id = v.id)
        }
        page.addAll(mapped)

        // Publish the first page info immediately
        val pageInfo: PageInfo = firstStage.pageInfo
        // Page info is published before the second load runs, while items still hold the initial
        // empty list.
        parseStatus.value = ParseState(pageInfo = pageInfo, status = SuccessState.INSTANCE)

        // ---------- Stage 3 (Load the following items for this page) ----------
        val sec = withContext(
            Dispatchers.IO,
            UserTagLoader(owner, pageInfo, ArrayList(page), null) as suspend CoroutineScope.() -> PageResponse<VideoPageData>?
        )
        if (sec != null) {
            // The page info from the second load replaces the first one.
            parseStatus.value = ParseState(pageInfo = sec.pageInfo, status = SuccessState.INSTANCE)
            // First-page items come before the following items, keeping the UI order.
            val combined = mutableListOf<DownloadItem>().apply {
                addAll(page)
                val more = sec.list.map { v ->
                    DownloadItem(path = v.thumbnail, url = v.downloadUrl, type = "image", id = v.id)
                }
                addAll(more)
            }

            items.value = combined
        } else {
            // Without further items the first page is still shown
            items.value = page
        }

        // Everything loaded
        loadStatus.value = SuccessState.INSTANCE
        // Logged as success even when the second load returned null.
        BatchHolder.getLogEvent().invoke("batch_download_content_parse_succeed", Bundle().apply {
            putString("type", "photo")
        })
    }

    /** Loads the user's videos and shows them. */
    suspend fun loadVideos(owner: PhotoSyncManager) {
        val one = withContext(Dispatchers.IO) { FetchVideoItems(owner).invoke() }
        if (one == null) {
            loadStatus.value = ErrorState()
            return
        }
        parseStatus.value = ParseState(one.pageInfo, SuccessState.INSTANCE)
        val list = mutableListOf<DownloadItem>()
        val batchItems = one.list.map { v ->
            DownloadItem(
                path = v.thumbnail,
                url = v.downloadUrl,
                type = "video",
                width = v.width,
                height = v.height,
                id = v.id
            )
        }
        list.addAll(batchItems)

        BatchHolder.getLogEvent().invoke("batch_download_content_parse_succeed", Bundle().apply {
            putString("type", "video")
        })
        items.value = list
        loadStatus.value = SuccessState.INSTANCE
    }

    /**
     * Fetches the next photos page after the last page info and appends it to [items]; the batch
     * grid calls this when its loading footer comes into view (ItemsFlowCollector).
     */
    fun loadNextPage() {
        launchScope.launch(Dispatchers.IO, block = MergeStateLoader(this, null) as suspend CoroutineScope.() -> Unit)
    }

    fun downloadSelected() {
        val selected = items.value.filter { it.isSelected }
        // Each selected item gets the original request as owner, not the resolved currentUser.
        val batch = DownloadBatch(selected.map { it.copy(owner = request) })
        // Selection is emptied before the download is launched; clearSelection empties it again
        // and also resets every item's flag.
        selectedItems.value = mutableListOf()
        BatchHolder.getLogEvent().invoke("batch_download_download", null)
        launchDownload(BatchHolder.getRouter(), BatchHolder.getApplication(), batch)
        clearSelection()
    }

    fun clearSelection() {
        // Each item is copied with selected set to false, so the flow gets a new list.
        items.value = items.value.map { it.copy(isSelected = false) }
        selectedItems.value = mutableListOf()
    }

    /** Starts loading again: photos for mode 0, videos otherwise. */
    fun reload() {
        when (mode) {
            0 -> launchScope.launch(Dispatchers.IO) { loadImages(this@PhotoSyncManager) }
            else -> launchScope.launch(Dispatchers.IO) { loadVideos(this@PhotoSyncManager) }
        }
    }

    /**
     * Looks up the requested user and stores the found details.
     * Returns null when the request is empty or no user was found.
     */
    fun resolveUser(): UserInfo? {
        var c = request
        // Returns null only when both name and profile URL are empty; a name alone still triggers
        // a lookup, using the empty profile URL.
        if (c.userName.isEmpty() && c.userProfileUrl.isEmpty()) return null

        val user = PhotoRepository.fetchProfile(c.userProfileUrl)
        // The refresh is launched only in debug builds and only when no user was found.
        if (BatchHolder.batchConfig.isDebug && user == null) {
            launchScope.launch { DelayedEntitlementRefresh().run() }
        }
        AnalyticsHolder.logger.log(UserLogMessage(user, 0))
        if (user != null) {
            // id and userId stay from the request; profile URL, name, icon and userFbDtsg come
            // from the found user.
            c = UserInfo(
                id = c.id,
                userProfileUrl = user.userProfileUrl,
                userName = user.userName,
                userIcon = user.userIcon,
                userFbDtsg = user.userFbDtsg,
                userId = c.userId
            )
            AnalyticsHolder.logger.log(UserLogMessage(c, 1))
            // The merged user is stored before it is returned, with a log entry before and after
            // storing.
            UserInfoDatabase.getUserInfoDao().insert(c)
            AnalyticsHolder.logger.log(UserLogMessage(c, 2))
            return c
        }
        return null
    }
}
