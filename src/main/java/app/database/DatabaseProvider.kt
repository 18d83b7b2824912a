package app.database

import com.synerix.android.downloader.scaffold.common.data.database.PostDownloadDatabase
import downloads.dao.PostDownloadDao

/**
 * Hands out the DAO of the app's single post_download database.
 */
object DatabaseProvider {
    fun postDownloadDao(): PostDownloadDao = PostDownloadDatabase.instance.postDao()
}
