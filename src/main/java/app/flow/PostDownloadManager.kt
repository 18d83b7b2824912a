/*
 * Links post detection, the variant database and the downloader. detectPost sends a url to the
 * parser, stores a post row, then either enqueues a lone variant at once or publishes the
 * DetectResult and a preselected set of resource urls in pendingKeys. enqueueInternal hands each
 * variant to enqueueVariant on ioScope. resumeDownloads, deleteEntities, renameSavedFile and
 * exportInfos each work on a variant's saved uri and keep its database row in step. The state
 * flows detectResult, pendingKeys and missingFileUris are shared with the UI through combinedState
 * and observeVariants.
 */
package app.flow

import android.content.ContentResolver
import android.content.ContentValues
import android.net.Uri
import android.os.Build
import android.os.SystemClock
import android.util.Log
import android.webkit.URLUtil
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import com.android.now.appcontext.AppContextHolder
import com.synerix.android.downloader.scaffold.common.data.database.PostDownloadDatabase
import com.synerix.android.downloader.scaffold.common.exception.DetectFailException
import downloads.dao.PostDownloadDao
import app.download2.DownloadProcessor
import data.post.PostEntity
import data.post.PostVariantEntity
import data.post.PostVariantWithPostInfo
import app.ui.common.logThrowable
import app.download3.DownloadExceptionHandler
import java.io.File
import java.util.ArrayList
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import logging.Logger
import app.main.MainActivityCallbacks
import app.main.ActivityHolder
import media.notifyMediaRenamed
import app.parser3.SiteParser
import app.database.DatabaseProvider
import app.parser2.RemoteCache
import app.parser2.PrefetchAll
import app.request.ParseRequest
import app.detect.DetectResult
import app.history.model.PostResource
import app.detect.VariantEntry
import app.download.DownloadState
import app.dao.isDownloaded
import app.parse.ParseData
import app.parse.ParseTracker
import app.parse.ParseTrigger
import app.services2.ServiceLocator
import app.injection.ReporterConfig
import file.save.FileSaver
import file.save.NameResolver
import media.MediaType2

/**
 * Coordinates the post variant database, the downloader and post parsing.
 */
class PostDownloadManager(
    val postInfoLoader: SiteParser,
    val downloader: DownloadProcessor,
    val contentLengthLoader: RemoteCache,
    val exceptionHandler: DownloadExceptionHandler,
) {
    /**
     * Set by detectPost before the parser runs, so it names the trigger of the latest attempt even
     * when that attempt fails.
     */
    var lastParseFrom: ParseTrigger? = null

    /**
     * enqueueInternal uses this scope to show the already-downloaded tip on the main thread.
     */
    val mainScope = CoroutineScope(Dispatchers.Main)

    /**
     * Runs enqueue work, content-length prefetch and media-cache removal; the launches return at
     * once and are not awaited.
     */
    val ioScope = CoroutineScope(Dispatchers.IO)

    val lazyHelper = lazy {
        DownloadSetup(this, 1)()
    }

    /**
     * When enqueueInternal runs with report set, each holder's activity and its view model are
     * told about the enqueue.
     */
    val observers = ArrayList<ActivityHolder>()

    @JvmField
    val state = PostRepositoryState()

    // Remembered resolution per variant group
    val variantIntegers = ConcurrentHashMap<String, Int>()

    // Result of the last detection that offered several variants
    val detectResult = MutableStateFlow<DetectResult?>(null)

    /**
     * The DAO is fetched once, when the manager is built, and then reused by every method here.
     */
    val database: PostDownloadDao = DatabaseProvider.postDownloadDao()

    val isReady = MutableStateFlow(true)

    init {
        // Creates the parser engine together with the manager
        postInfoLoader.engine.stateFlow
    }

    /**
     * Built on first access by startParse or deleteEntities; if DownloadSetup returns anything
     * that is not a ClipboardWatcher, the cast throws ClassCastException on that first access.
     */
    val parseStateHolder = lazy {
        DownloadSetup(this, 2)() as ClipboardWatcher
    }

    // Saved uris whose file no longer exists
    val missingFileUris = MutableStateFlow<Set<String>>(emptySet())

    /**
     * Holds the resource urls that detectPost preselects when a post has several variants; each
     * detection replaces the whole set.
     */
    val pendingKeys = MutableStateFlow<Set<String>>(emptySet())

    /**
     * combine emits nothing until each of the four sources has a value, then emits again on any
     * change; the MutableStateFlows always hold a value, so the first emission waits only on the
     * database and content-length flows.
     */
    val combinedState = combine(
        detectResult,
        database.observeResourceUrls(),
        contentLengthLoader.stateFlow,
        pendingKeys
    ) { result, savedUrls, contentLengths, selectedUrls ->
        DetectState(result, savedUrls, contentLengths, selectedUrls)
    }

    // Runs the detection and hands any failure to the exception handler
    suspend fun parseSafely(s: String, parseFrom: ParseTrigger, map: Map<String, Any>) {
        // Only a failure reaches the exception handler, after it has been logged.
        val result = try {
            detectPost(s, parseFrom, map)
            Result.success(Unit)
        } catch (throwable: Throwable) {
            logThrowable(throwable)
            Result.failure(throwable)
        }
        // exceptionOrNull is non-null only for a failure, so a successful detection returns here
        // and the handler is never called.
        val error = result.exceptionOrNull() ?: return
        exceptionHandler.handle(error)
    }

    /**
     * Pauses the variants that are downloading and starts the others.
     * A variant whose saved file is gone has its saved uri cleared first.
     */
    suspend fun resumeDownloads(resource: PostResource) {
        // Variants are handled one after another on the caller's dispatcher; processResource runs
        // this on IO because of the file and ContentResolver queries.
        for (variantWithPost in resource.items) {

            val variant = variantWithPost.postVariant
            val uriString = variant.savedUri
            val url = variant.resourceUrl
            if (!uriString.isNullOrEmpty()) {
                val uri = Uri.parse(uriString)
                val fileExists = if (URLUtil.isFileUrl(uriString)) {
                    File(uri.path ?: "").exists()
                } else {
                    AppContextHolder.appContext.contentResolver
                        .query(uri, null, null, null, null)
                        ?.use { it.moveToFirst() } ?: false
                }
                // Saved file is gone: forget its uri
                if (!fileExists) {
                    // missingFileUris feeds observeVariants; adding to the set ignores a uri that
                    // is already there.
                    database.updateSavedUri(url, null)
                    missingFileUris.update { keys -> keys + uriString }
                }
            }

            // uriString was read before the database update above, so this check tests the same
            // uri and gives the same answer.
            var savedFileExists = false
            if (!uriString.isNullOrEmpty()) {
                val uri = Uri.parse(uriString)
                savedFileExists = if (URLUtil.isFileUrl(uriString)) {
                    File(uri.path ?: "").exists()
                } else {
                    AppContextHolder.appContext.contentResolver
                        .query(uri, null, null, null, null)
                        ?.use { it.moveToFirst() } ?: false
                }
            }
            // A saved uri whose file is gone counts as Failed, so the variant is downloaded again.
            // With no saved uri and no tracker task, the state counts as Paused, so such a
            // variant is started.
            val state = if (!uriString.isNullOrEmpty() && !savedFileExists) {
                DownloadState.Failed
            } else {
                // A tracker entry decides the state whenever one exists. Example: saved uri
                // present, file found, no tracker entry → Downloading → the task is cancelled and
                // marked Paused.
                downloader.statusTracker.itemsFlow.value[url]?.stateType
                    ?: if (uriString.isNullOrEmpty()) DownloadState.Paused else DownloadState.Downloading
            }

            // Downloading → pause it, otherwise start it
            when (state) {
                DownloadState.Downloading -> {
                    downloader.canceller.cancel(url, true)
                    // The run is stopped before the tracker state changes to Paused.
                    downloader.statusTracker.updateState(url, DownloadState.Paused)
                }

                else -> {
                    // Every state other than Downloading (Failed, Paused or any other) starts the
                    // variant again.
                    downloader.startDownload(variant)
                }
            }
        }
        com.bumptech.glide.e_2.Z()
    }

    /**
     * With skipIfActive false, the current job is cancelled and a new one always starts; with it
     * true, a running job makes the call a no-op. The new job is stored in state.job so the next
     * call can see it.
     */
    fun startParse(
        url: String? = null,
        parseFrom: ParseTrigger,
        skipIfActive: Boolean = true,
        delayMillis: Long = 0L,
        callbacks: MainActivityCallbacks? = null,
        onResult: ((String) -> Unit)? = null,
    ) {
        val state = parseStateHolder.value
        if (!skipIfActive) {
            state.job?.cancel()
        } else {
            if (state.job?.isActive == true) {
                // A warning goes to each logger tree and the request is dropped, leaving the
                // running job untouched.
                val logger = Logger.forest
                logger.tag("downloader-parse")
                if (logger.isLoggable(Log.WARN)) {
                    var message: String? = null
                    for (tree in Logger.trees) {
                        if (message == null && tree.isLoggable(Log.WARN)) {
                            message = "Has active job, return "
                        }
                        tree.log(Log.WARN, message, null)
                    }
                }
                return
            }
        }
        val trimmedUrl = url?.trim()?.takeIf { it.isNotEmpty() }
        state.job = state.postRepository.ioScope.launch {
            UrlParseJob(delayMillis, state, trimmedUrl, onResult, skipIfActive, parseFrom, callbacks).run()
        }
    }

    /**
     * Each entity's row is deleted by resource url and its download is cancelled right away; the
     * rows are then deleted again as one batch at the end.
     */
    fun deleteEntities(entities: List<PostVariantWithPostInfo>, deleteFile: Boolean) {
        if (entities.isEmpty()) return

        for (variantWithPost in entities) {
            val key = variantWithPost.postVariant.resourceUrl
            database.deleteByResourceUrl(key)
            // Clear parsing states
            val stateHolder = parseStateHolder.value
            val currentId = stateHolder.lastClipboardUrl
            val postUrl = variantWithPost.post?.originUrl
            // The stored clipboard url is reset to "" only when it equals this variant's post
            // origin url.
            if (currentId == postUrl) {
                stateHolder.lastClipboardUrl = ""
            }

            val variant = variantWithPost.postVariant
            if (deleteFile) {
                val uriString = variant.savedUri
                if (uriString != null) {
                    val uri = Uri.parse(uriString)
                    deleteUri(uri)
                }
            }

            // Cancel in downloader
            val key2 = variant.resourceUrl
            downloader.canceller.cancel(key2, true)
            // and the partial download the media cache keeps of it
            ioScope.launch { (ServiceLocator.coreModule.value as ReporterConfig).downloadEngine.value.removeCached(key2) }
        }
        // Delete from DB
        database.deleteVariants(entities.map { it.postVariant })
    }

    /**
     * Any failure, including a file url with no path that makes path!! throw, is logged and
     * swallowed, so the caller never sees an exception.
     */
    fun deleteUri(fileUri: Uri) {
        try {
            // Delete from file system if it is a file URL
            if (URLUtil.isFileUrl(fileUri.toString())) {
                val path = fileUri.path!!
                val fileRaw = File(path)
                val delete = fileRaw.delete()
                val logger = Logger.forest
                logger.tag("downloader-download")
                logger.log {
                    "DELETE FILE - result=$delete, file=$fileRaw"
                }
                return
            }

            // Delete from content URI
            val context = AppContextHolder.appContext
            // For a content uri, delete is called only when the query finds a row; a null cursor
            // returns silently.
            val cursor = context.contentResolver.query(fileUri, null, null, null, null) ?: return
            cursor.use {
                if (it.moveToFirst()) {
                    val deleted = AppContextHolder.appContext.contentResolver.delete(fileUri, null, null)
                    val logger = Logger.forest
                    logger.tag("downloader-download")
                    logger.log {
                        "DELETE CONTENT - count=$deleted, uri=$fileUri"
                    }
                }
            }
        } catch (throwable: Throwable) {
            logThrowable(throwable)
        }
    }

    /**
     * A cold flow: each collector starts its own combine, and the list is rebuilt on IO whenever
     * rows, tracker items or missing uris change.
     */
    fun observeVariants(isPrivate: Boolean) = combine(
        database.observeVariantsWithPost(),
        downloader.statusTracker.itemsFlow,
        missingFileUris
    ) { variants, taskStates, missingUris ->
        buildVariantItems(this@PostDownloadManager, variants, taskStates, missingUris, isPrivate)
    }.flowOn(Dispatchers.IO)

    /** The player screens' name for the same list (PostListViewModel). */
    fun observePosts(isPrivate: Boolean) = observeVariants(isPrivate)

    /**
     * With skipExistCheck false, one variant that is not yet downloaded is enough to enqueue the
     * whole list. Example: 3 variants with 2 downloaded → all 3 go to enqueueVariant; with all 3
     * downloaded → warning, tip, return.
     */
    fun enqueueInternal(
        variants: List<PostVariantWithPostInfo>,
        parseFrom: ParseTrigger,
        skipExistCheck: Boolean = false,
        report: Boolean = false,
    ) {
        if (variants.isEmpty()) return

        if (!skipExistCheck) {
            var isEnqueue = false
            for (v in variants) {
                // isDownloaded runs on the caller's thread and stops at the first variant not yet
                // downloaded.
                if (!database.isDownloaded(v.postVariant.resourceUrl)) {
                    isEnqueue = true
                    break
                }
            }

            // Every variant is already downloaded
            if (!isEnqueue) {
                val logger = Logger.forest
                logger.tag("downloader-parse")
                if (logger.isLoggable(Log.WARN)) {
                    var message: String? = null
                    for (tree in Logger.trees) {
                        if (message == null && tree.isLoggable(Log.WARN)) {
                            message = "ParseChecker:: enqueueDownload and throw exist Exp, return..."
                        }
                        tree.log(Log.WARN, message, null)
                    }
                }
                mainScope.launch { showAlreadyDownloadedTip() }
                return
            }
        }

        // Tell the main screen that downloads were enqueued
        if (report) {
            for (holder in observers) {
                val activity = holder.activity
                val viewModel = activity.viewModel
                viewModel.viewModelScope.launch(Dispatchers.IO) { viewModel.onDownloadEnqueued() }
                activity.lifecycleScope.launch(Dispatchers.Main) { activity.onDownloadEnqueued() }
            }
        }

        // Track the enqueue under the first item's post
        val firstItem = variants.firstOrNull()
        // The id falls back to an empty string when the first variant has no post id.
        val id = firstItem?.postVariant?.postId.orEmpty()
        val detectPageInfo = ParseData(id, parseFrom.toString())
        val startTime = SystemClock.elapsedRealtime()
        val traceId = UUID.randomUUID().toString()

        if (report) ParseTracker.logDownloadStart(false, detectPageInfo, null, null, traceId)

        // These counters are shared by reference among all the launches below, together with the
        // full list, one traceId and one startTime, so the batch is tracked as a single enqueue.
        val doneCount = Ref.IntRef()
        val failedCount = Ref.IntRef()
        for (item in variants) {
            ioScope.launch {
                enqueueVariant(
                    item,
                    this@PostDownloadManager,
                    parseFrom,
                    startTime,
                    traceId,
                    doneCount,
                    failedCount,
                    report,
                    variants,
                    id,
                    detectPageInfo
                )
            }
        }
    }

    /**
     * Fire-and-forget: ioScope already runs on IO, and the caller neither waits for the result nor
     * sees its errors.
     */
    fun processResource(resource: PostResource) {
        ioScope.launch(Dispatchers.IO) {
            resumeDownloads(resource)
        }
    }

    /**
     * The given map is copied, so the caller's map is not changed; a null result or one with no
     * items throws DetectFailException carrying the parser's error.
     */
    @Throws(DetectFailException::class)
    suspend fun detectPost(url: String, parseFrom: ParseTrigger, map: Map<String, Any>) {
        val params = map.toMutableMap()
        params["parseFrom"] = parseFrom.toString()
        val startTime = SystemClock.elapsedRealtime()
        params["startTime"] = startTime
        lastParseFrom = parseFrom
        val response = postInfoLoader.process(ParseRequest(url, params))
        var result = response.data
        if (result != null) {
            // prepare runs before the emptiness check, so items are counted only after preparing.
            result.prepare()
            if (result.items.isEmpty()) {
                result = null
            }
        }
        if (result == null) {
            throw DetectFailException("Post data detect failed: $url", response.error, 4)
        }
        result.prepare()
        val postDao = PostDownloadDatabase.instance.postDao()
        val currentTimeMillis = System.currentTimeMillis()
        val author = result.author
        postDao.insertPost(
            PostEntity(url, currentTimeMillis, null, result.title, author.name, author.avatarUrl, "", "", 0)
        )

        val variants = result.items
        // A single variant is enqueued at once with report set, and detectResult is cleared so no
        // choice is offered.
        if (variants.size == 1) {
            val variant = variants.first().variant
            enqueueInternal(listOf(PostVariantWithPostInfo(variant, null)), parseFrom, report = true)
            detectResult.value = null
        } else {
            // Per group, prefer a new variant with the remembered resolution, else any new one
            val groupable = variants.filter { it.variant.isGroupable() }
            val groups = groupable.groupBy { it.variant.groupId }
            val preferred = ArrayList<VariantEntry>()
            for ((_, group) in groups) {
                var chosen = group.firstOrNull { entry ->
                    database.findByResourceUrl(entry.variant.resourceUrl) == null &&
                        variantIntegers[entry.variant.groupId ?: ""] == entry.variant.resolution()
                }
                if (chosen == null) {
                    chosen = group.firstOrNull { database.findByResourceUrl(it.variant.resourceUrl) == null }
                }
                if (chosen != null) {
                    preferred.add(chosen)
                }
            }
            // Standalone variants are always preselected, whether or not they have a row; variants
            // that are neither groupable nor standalone are shown but never preselected.
            val standalone = variants.filter { it.variant.isStandalone() }
            val selected = standalone + preferred
            pendingKeys.value = selected.map { it.variant.resourceUrl }.toSet()
            detectResult.value = result
        }

        // Load the content length of variants that don't know it yet
        val unknownLengthUrls = variants
            .filter { it.variant.contentLength <= 0L }
            .map { it.variant.resourceUrl }
            .toSet()
        ioScope.launch { PrefetchAll(unknownLengthUrls, contentLengthLoader)(this) }
    }

    /**
     * newSavedUri is used as a display or file name, not as a uri. A missing file or a failed
     * rename returns with the database left as it was.
     */
    fun renameSavedFile(variant: PostVariantEntity, newSavedUri: String) {
        val context = AppContextHolder.appContext
        val uriToRenameString = variant.savedUri
        if (uriToRenameString.isNullOrEmpty()) return

        // content:// uri
        if (Build.VERSION.SDK_INT >= 29 && URLUtil.isContentUrl(uriToRenameString)) {
            val uriSaved = Uri.parse(uriToRenameString)
            try {
                val contentValues = ContentValues()
                contentValues.put("_display_name", newSavedUri)
                context.contentResolver.update(uriSaved, contentValues, null, null)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return
        }

        // file:// uri
        if (URLUtil.isFileUrl(uriToRenameString)) {
            val uri = Uri.parse(uriToRenameString)
            val path = uri?.path
            if (path != null) {
                val curr = File(path)
                if (!curr.exists()) return

                val newFile = File(curr.parent, newSavedUri)
                if (!curr.renameTo(newFile)) return
                val displayNewUri = Uri.fromFile(newFile)
                val resolver: ContentResolver = context.contentResolver
                notifyMediaRenamed(displayNewUri, context, resolver, curr)
                database.updateSavedUri(variant.resourceUrl, displayNewUri.toString())
                return
            }
            return
        }

        // plain file path
        val un = File(uriToRenameString)
        if (!un.exists()) return

        val newFile = File(un.parent, newSavedUri)
        if (!un.renameTo(newFile)) return
        val uri = Uri.fromFile(newFile)
        val resolver: ContentResolver = context.contentResolver
        notifyMediaRenamed(uri, context, resolver, un)
        database.updateSavedUri(variant.resourceUrl, uri.toString())
    }

    val defaultScope = CoroutineScope(Dispatchers.Default)

    /** Downloads the variants again, whether or not they were downloaded before. */
    fun redownloadInfos(infos: List<PostVariantWithPostInfo>) {
        // report keeps its default of false, so observers are not told and no start is logged for
        // a retry.
        enqueueInternal(infos, ParseTrigger.RETRY, skipExistCheck = true)
    }

    /**
     * Copies the saved files of the variants (such as those moved into the private folder) back to
     * the shared Downloads folder and records their new place; variants without a saved file are
     * skipped.
     */
    suspend fun exportInfos(infos: List<PostVariantWithPostInfo>) {
        // Each item is saved on its own: a missing saved uri or a null save result skips it, and
        // an exception is logged without stopping the rest.
        val saver = FileSaver(ServiceLocator.getAppRes().config.outputDir, NameResolver())
        for (info in infos) {
            val variant = info.postVariant
            val uri = variant.savedUri?.let { Uri.parse(it) } ?: continue
            try {
                val type = MediaType2(AppContextHolder.appContext.contentResolver.getType(uri) ?: "*/*")
                val saved = saver.save(uri, type) ?: continue
                database.updateSavedUri(variant.resourceUrl, saved.toString())
            } catch (e: Exception) {
                logThrowable(e)
            }
        }
    }
}
