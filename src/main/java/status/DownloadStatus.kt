/*
 * Names the state a download is in: downloading, paused or failed.
 */
package status

enum class DownloadStatus {
    Downloading,
    Paused,
    Failed,
}
