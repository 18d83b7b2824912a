/*
 * Combines a separate video file and audio file into one MP4 with Media3 Transformer. muxFiles
 * builds a composition of two sequences, the video with its audio removed and the audio file, and
 * exports it through runTransformer into a cache subdirectory. It then moves the output to the
 * destination. runTransformer runs on the main dispatcher and suspends until ExportListener
 * resumes it. If the coroutine is cancelled, it stops the export and deletes the partial output.
 */
package app.download.task

import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri

import androidx.media3.common.MediaItem
import androidx.media3.transformer.Composition
import androidx.media3.transformer.EditedMediaItem
import androidx.media3.transformer.EditedMediaItemSequence
import androidx.media3.transformer.ExportResult
import androidx.media3.transformer.Transformer

import app.analytics3.Analytics
import app.task.lambda.SharedUtils
import app.util3.TaggedLogger

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

import files.copyFile

import java.io.File
import java.util.UUID

internal class Muxer constructor(
    private val appContext: Context,
    val analytics: TaggedLogger,
    sharedUtils: SharedUtils
) {

    @SuppressLint("UnsafeOptInUsageError")
    private suspend fun Transformer.runTransformer(
        composition: Composition,
        outputPath: String,
    ): ExportResult = withContext(Dispatchers.Main) {
        try {
            suspendCancellableCoroutine { continuation ->
                addListener(
                    ExportListener(this@Muxer, continuation)
                )
                start(composition, outputPath)
            }
        } catch (e: CancellationException) {
            this@runTransformer.cancel()
            File(outputPath).delete()
            throw e
        }
    }

    @SuppressLint("UnsafeOptInUsageError")
    suspend fun muxFiles(videoFile: File, audioFile: File, destFile: File): File {
        val startTime = System.currentTimeMillis()
        val tempDir = File(appContext.cacheDir, "mux_temp_dir")
        tempDir.mkdirs()

        // A random name keeps exports that run at the same time from writing to the same file in
        // the shared temp directory.
        val tempFile = File(tempDir, "${UUID.randomUUID()}.mp4")

        val sourceVideoIntent =
            EditedMediaItemSequence.Builder(
                EditedMediaItem.Builder(MediaItem.Builder().setUri(Uri.fromFile(videoFile)).build())
                    .setRemoveAudio(true)
                    .build()
            ).build()
        val sourceAudioIntent =
            EditedMediaItemSequence.Builder(
                EditedMediaItem.Builder(MediaItem.Builder().setUri(Uri.fromFile(audioFile)).build())
                    .build()
            ).build()

        val composition =
            Composition.Builder(listOf(sourceVideoIntent, sourceAudioIntent))
                .setTransmuxVideo(true)
                .build()

        Analytics.logEvent("mux_start", emptyMap())
        val transformer: Transformer = Transformer.Builder(appContext).build()
        val exportResult = transformer.runTransformer(composition, tempFile.path)
        // When the destination already is the temp path there is nothing to move.
        val finishedFile = if (destFile.path == tempFile.path) {
            tempFile
        } else {
            // fall back to copy and delete when the rename fails
            if (!tempFile.renameTo(destFile)) {
                tempFile.copyFile(destFile)
                tempFile.delete()
            }
            destFile
        }
        // The elapsed time covers setup, export and the move to the destination.
        val timeMills = System.currentTimeMillis() - startTime
        Analytics.logEvent("mux_succeed", mapOf("time_mills" to timeMills))
        analytics.logInfo { "mux succeed $exportResult $finishedFile $tempFile" }

        return finishedFile
    }
}
