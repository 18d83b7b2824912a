package app.storage

import java.io.File

/**
 * A download task's output: the local file it writes.
 */
class FileTarget(val file: File) : FileHolder
