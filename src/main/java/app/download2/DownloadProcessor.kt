/*
 * Runs a post variant through a two-step fetch pipeline, then optionally converts the result to a
 * GIF, saves it, and records each stage in the download database. startDownload stores a
 * timestamped copy of the variant and marks its resourceUrl as Downloading. It also adds the
 * variant to activeDownloads and caches its request parameters before calling the coordinator's
 * process. The onLoaded override handles each response by URL: errors set Paused or Failed, and a
 * file goes through optional GIF conversion and then the file saver. downloadVariant wraps
 * startDownload with listener callbacks and analytics events.
 */
package app.download2

import app.database.DatabaseProvider
import android.content.Context
import android.net.Uri
import app.analytics.PlayerAnalyticsTracker
import com.android.now.appcontext.AppContextHolder
import com.google.common.net.MediaType
import parsing.ProgressTracker
import file.save.FileSaver
import file.save.NameResolver
import app.services2.ServiceLocator
import hf.DownloadConfig
import app.fetch.FetchCoordinator
import data.post.PostVariantEntity
import app.request.ParseRequest
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import li.ParseResponse
import app.flow.VariantDownloadListener
import app.download.DownloadObserver
import app.download.DownloadState
import pe.MediaDownloadStep
import pe.DownloadStep
import app.parser2.CacheManager
import app.injection.DownloadParamsCache
import ri.DownloadClient
import app.task.lambda.durationParams
import com.arthenica.ffmpegkit.FFmpegKit
import app.analytics3.Analytics
import app.util3.getAppDataStore2
import app.util3.writeBooleanPref
import app.util3.TaggedLogger
import params.EventParams
import com.arthenica.ffmpegkit.FFprobeKit
import java.io.File
import java.io.InterruptedIOException
import java.util.UUID
import java.util.concurrent.CancellationException

class DownloadProcessor(
    private val appContext: Context,
    private val fetcher: suspend () -> Boolean,
    private val label: String,
    private val analyticsHelper: PlayerAnalyticsTracker,
    private val downloaderCore: CacheManager,
) : FetchCoordinator<ParseRequest, ParseResponse, File>(null, ::ParseResponse, false) {
    /**
     * Both counters rise by one only after a file is saved and recorded; the flow form lets
     * collectors observe the count.
     */
    private val downloadCounter = MutableStateFlow(0)
    private var downloadCount = 0
    val statusTracker by lazy { DownloadTracker() }
    private val downloadConfig by lazy { DownloadConfig() }
    private val fileSaver by lazy { FileSaver(label, NameResolver()) }
    private val downloadClient by lazy { DownloadClient(downloaderCore, ProgressListener(this)) }
    private val progressTracker by lazy { ProgressTracker(appContext) }

    /**
     * Both steps share one lazily created eventDispatcher and downloadClient, and the "download"
     * directory is created while this list is built.
     */
    override val steps: List<DownloadObserver> = run {
        val eventDispatcher by lazy { EventDispatcher(appContext) }
        listOf(
            DownloadStep(
                downloadClient,
                { false },
                { },
                eventDispatcher,
            ),
            MediaDownloadStep(
                downloadClient,
                File(
                    AppContextHolder.appContext.getExternalFilesDir(null),
                    "download",
                ).also { it.mkdirs() },
                downloadConfig, progressTracker, eventDispatcher,
            ),
        )
    }
    /**
     * LinkedHashSet keeps insertion order; the wrapper only locks single calls, so iteration has
     * to copy the set inside synchronized, as onLoaded does.
     */
    private val activeDownloads = java.util.Collections.synchronizedSet(LinkedHashSet<PostVariantEntity>())

    suspend fun startDownload(variant: PostVariantEntity): File? {
        val now = System.currentTimeMillis()
        // Only the stored copy carries createdAt; the tracker, active set and parameter map use
        // the original variant and key everything by resourceUrl.
        val entity = variant.copy(createdAt = now)
        DatabaseProvider.postDownloadDao().insertVariant(entity)

        activeDownloads.add(variant)
        statusTracker.updateState(variant.resourceUrl, DownloadState.Downloading)
        com.bumptech.glide.e_2.Z()

        // Null parent or audio URLs become empty strings, so the map never holds a null value.
        val baseFetch = mapOf(
            "master_url" to (variant.parentUrl ?: ""),
            "audio_url" to (variant.attachAudioUrl ?: ""),
            "media_type" to variant.mediaType.toString(),
            "site_url" to variant.originUrl,
            "parse_from" to variant.cacheState,
            "start_time" to variant.lastUsedAt,
            "unique_id" to variant.localPath,
        )
        val fetchConfig = ParseRequest(variant.resourceUrl, baseFetch)
        // Stored under the same URL the request carries, so the parameters can be found again from
        // that URL alone.
        DownloadParamsCache.paramsByUrl[variant.resourceUrl] = baseFetch
        // Yields null when the response carries no file.
        return process(fetchConfig).file
    }

    override suspend fun onLoaded(response: ParseResponse) {
        super.onLoaded(response)
        val key = response.request.url
        // A CancellationException or InterruptedIOException counts as a pause, and any other error
        // counts as a failure. In both cases the error is recorded and execution falls through to
        // the file check.
        response.error?.let { err ->
            val cancelled = err is CancellationException || err is InterruptedIOException
            statusTracker.updateState(key, if (cancelled) DownloadState.Paused else DownloadState.Failed)
            statusTracker.updateFailedItem(key, err)
        }

        // Without a file nothing is converted, saved or counted.
        val rawFile = response.file ?: return
        ServiceLocator.featureFlags
        var outputFile: File = rawFile
        val vtgLog = TaggedLogger("video-to-gif")

        if (fetcher()) {
            // The snapshot lets other coroutines add downloads while this loop runs without a
            // concurrent modification error.
            for (active in synchronized(activeDownloads) { activeDownloads.toList() }) {
                if (active.resourceUrl == key) {
                    // Animated entries without known size or duration, and GIF entries, are turned back into GIFs
                    val isUnsizedAnimation = active.isAnimated &&
                            active.width <= 0 && active.height <= 0 && active.durationMs <= 0
                    val isGif = active.isAnimated

                    if (isUnsizedAnimation || isGif) {
                        val outDir = File(AppContextHolder.appContext.getExternalFilesDir(null), "transform")
                        outDir.mkdirs()
                        val outFile = File(outDir, "${UUID.randomUUID()}.gif")
                        var converted: File? = null
                        try {
                            // The duration is read as a string from ffprobe's "format" object,
                            // e.g. "12.5" becomes 12.5f. A missing or unparsable value throws, the
                            // catch below handles it, and the video is kept.
                            val probe = FFprobeKit.getMediaInformation(outputFile.absolutePath)
                            val duration = probe.mediaInformation.allProperties.optJSONObject("format")
                                ?.let { if (it.has("duration")) it.optString("duration") else null }
                            val seconds = duration?.toFloatOrNull()
                                ?: throw IllegalStateException("Can not get video duration from $outputFile")
                            vtgLog.logInfo { "vid_to_gif duration=$seconds" }
                            // Videos longer than 30 seconds are not converted
                            if (seconds > 30L) {
                                vtgLog.logWarning { "vid_to_gif skip: duration=$seconds" }
                            } else {
                                val espCommand = "-i '${outputFile}' -y '${outFile}'"
                                FFmpegKit.execute(espCommand)
                                vtgLog.logInfo { "vid_to_gif output: $outFile" }
                                // An empty or absent output file is not treated as a conversion.
                                if (outFile.length() > 0L) converted = outFile
                            }
                        } catch (e: Throwable) {
                            outFile.delete()
                            vtgLog.logError(e) { "video-to-gif conversion: failed, fallback to video" }
                        }
                        // On success the source video is deleted, GIF is recorded as the file's
                        // type, and the GIF replaces it for saving. The loop stops at the first
                        // matching entry either way.
                        if (converted != null) {
                            outputFile.delete()
                            DatabaseProvider.postDownloadDao()
                                .insertDownloadedFile(
                                    MediaType.GIF.toString(),
                                    key,
                                )
                            outputFile = converted
                        }
                        break
                    }
                }
            }
        }

        // The media type comes from the extension: "gif" maps to GIF, "mp4" maps to any video, and
        // anything else maps to any image. A name with no dot is compared whole, so it also maps
        // to any image.
        val destination = fileSaver.saveFile(
            Uri.fromFile(outputFile),
            when {
                outputFile.name.substringAfterLast('.') == MediaType.GIF.subtype() -> MediaType.GIF
                outputFile.name.substringAfterLast('.') == MediaType.MP4_VIDEO.subtype() -> MediaType.ANY_VIDEO_TYPE
                else -> MediaType.ANY_IMAGE_TYPE
            },
        ) ?: return

        // The length is read here because the file is deleted a few lines below.
        DatabaseProvider.postDownloadDao()
            .insertSaved(destination.toString(), outputFile.length(), key)
        downloadCounter.update { it + 1 }
        downloadCount++
        getAppDataStore2(AppContextHolder.appContext).writeBooleanPref("has_new_downloaded_file", true)
        outputFile.delete()
    }

    suspend fun downloadVariant(
        variant: PostVariantEntity,
        onStart: () -> Unit,
        onComplete: VariantDownloadListener?,
    ) {
        // The callbacks run in order: onStart, then onItemStart, then the download, then
        // onItemFinished with whether a file came back.
        onStart()
        onComplete?.onItemStart(variant)
        val file = startDownload(variant)
        file?.let {
            val quality = variant.getEffectiveQuality()
            // Events are logged only when the tracker's variant is 0 and the value is positive; a
            // quality of 720 is logged as "720P".
            when (analyticsHelper.variant) {
                0 -> if (quality > 0) {
                    val params = EventParams()
                    params.param("number", "${quality}P")
                    Analytics.logEvent("download_resolution", params.bundle)
                }
            }
            val durationMs = variant.durationMs
            when (analyticsHelper.variant) {
                0 -> if (durationMs > 0L) {
                    val params = EventParams()
                    durationParams(durationMs)(params)
                    Analytics.logEvent("download_duration", params.bundle)
                }
            }
        }
        onComplete?.onItemFinished(variant, file != null)
    }
}
