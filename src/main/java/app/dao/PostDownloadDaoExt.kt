package app.dao

import downloads.dao.PostDownloadDao

/**
 * True when a variant with this resource url, or a variant of the post at this url, has been
 * saved.
 */
fun PostDownloadDao.isDownloaded(url: String): Boolean = countSaved(url) > 0
