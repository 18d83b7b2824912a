package app.storage

/**
 * Where a download task writes its output, handed to DownloadListener2.onStart. The listeners that
 * are built read nothing from it, so it declares no members.
 */
interface FileHolder
