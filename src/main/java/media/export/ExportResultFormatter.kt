package media.export

import androidx.media3.transformer.ExportResult

/** Describes a finished media3 export for the log. */
object ExportResultFormatter {

    fun format(result: ExportResult): String =
        "durationMs=${result.durationMs}, fileSizeBytes=${result.fileSizeBytes}, " +
            "size=${result.width}x${result.height}"
}
