package app.extractor

import app.download2.EventDispatcher
import ri.DownloadClient

/** What a parse-error-logging processor downloads with: the client and the event dispatcher its step reports to. */
class ParserHolder(
    val preprocess: DownloadClient,
    val events: EventDispatcher,
)
