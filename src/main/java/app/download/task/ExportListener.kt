/*
 * Turns the callbacks of a Media3 Transformer export into the result of a suspended coroutine.
 * Muxer registers one listener for each export. On success the waiting continuation resumes with
 * the ExportResult. On failure the error is logged to the owner's tagged logger and to Analytics,
 * and the continuation resumes with the ExportException.
 */
package app.download.task

import androidx.media3.transformer.Composition
import androidx.media3.transformer.ExportResult
import androidx.media3.transformer.Transformer

import app.analytics3.Analytics

import kotlinx.coroutines.CancellableContinuation

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

import androidx.media3.transformer.ExportException

internal class ExportListener constructor(
    private val owner: Muxer,
    private val continuation: CancellableContinuation<ExportResult>,
) : Transformer.Listener {

    override fun onCompleted(composition: Composition, exportResult: ExportResult) {
        owner.analytics.logInfo { "onCompleted $exportResult" }
        continuation.resume(exportResult)
    }

    override fun onError(
        composition: Composition,
        exportResult: ExportResult,
        exportException: ExportException,
    ) {
        owner.analytics.logError(exportException) { "mux-onError" }
        Analytics.logEvent("mux_failed", emptyMap())
        Analytics.logException(exportException)
        // Throwing here lets the caller of runTransformer see the export failure as an ordinary
        // exception.
        continuation.resumeWithException(exportException)
    }
}
