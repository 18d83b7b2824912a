package app.galdelix

/**
 * Base of the events the batch download screen sends to its view model (select all, cancel,
 * click, subscribe, reward ad click, ...).
 */
abstract class BatchEvent
