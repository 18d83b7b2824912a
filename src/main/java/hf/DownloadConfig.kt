package hf

/**
 * How the media download step works: how often a failed download is tried again.
 */
class DownloadConfig(val retryCount: Int = 2)
