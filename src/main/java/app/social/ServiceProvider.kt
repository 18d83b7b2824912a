/*
 * Returns a value chosen by the index given at construction. Each invoke re-runs the selected
 * branch, so constructing branches hand out a new object per call. Indices 4 and 13, 6 and 7, and
 * 8 and 12 build the same kind of value. Index 5 yields null, and any unlisted index, negative
 * ones included, falls to the else branch.
 */
package app.social

import android.os.StatFs
import com.synerix.android.appcontext.AppContextHolder
import com.inmobi.media.Co
import com.inmobi.media.E0
import com.inmobi.media.Eo
import com.inmobi.media.He
import com.inmobi.media.Ji
import com.inmobi.media.K2
import com.inmobi.media.K4
import fs.Codec
import gy.sharedLogger
import java.util.regex.Pattern
import jl.FlaggedTask
import jl.IndexedTask
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import okio.FileSystem
import app.windowcontrol.PreferenceStore
import u8.g_2
import ua.AppColors2
import app.window.dataStore
import uw.Factories
import w3.j_2

// Creates the value selected by index each time it is invoked.
class ServiceProvider(
    private val index: Int
) : () -> Any? {
    override fun invoke(): Any? = when (index) {
        28 -> K2.b()
        27 -> Ji.a()
        // This matches http or https URLs on either listed host, followed by any path.
        0 -> Pattern.compile("https?://(wa\\.me|api\\.whatsapp\\.com)/.*")
        1 -> {
            val logger = sharedLogger
            logger.setTag("WindowControlManager")
            logger
        }
        20 -> He.d()
        19 -> He.e()
        16 -> E0.b()
        25 -> He.g()
        24 -> He.f()
        10 -> AppColors2.create(1023, 0L, 0L)
        15 -> E0.a()
        26 -> He.h()
        18 -> He.a()
        21 -> He.i()
        22 -> He.b()
        23 -> He.c()
        14 -> Co.a()
        4 -> IndexedTask(17)
        17 -> Eo.a()
        5 -> null
        2 -> PreferenceStore(AppContextHolder.appContext.dataStore, Codec())
        13 -> IndexedTask(17)
        3 -> {
            val store = AppContextHolder.appContext.dataStore
            val task = FlaggedTask(16, false)
            store.data
            store.data
            task
        }
        6 -> j_2(0L)
        7 -> j_2(0L)
        11 -> Factories.create()
        9 -> {
            val fileSystem = FileSystem.SYSTEM
            val directory = FileSystem.SYSTEM_TEMPORARY_DIRECTORY / "coil3_disk_cache"
            // The cache size is 2% of the volume holding the temp directory, kept between 10485760
            // and 262144000 bytes. For a 64000000000-byte volume, 2% is 1280000000, which is cut
            // to 262144000. For a 100000000-byte volume, 2000000 is raised to 10485760.
            var maxSize = 10485760L
            try {
                val file = directory.toFile()
                // This creates the directory so that StatFs gets an existing path; the result is
                // ignored, so an existing directory is fine.
                file.mkdir()
                val stats = StatFs(file.absolutePath)
                val blockCount = stats.blockCountLong
                maxSize = (0.02 * (stats.blockSizeLong * blockCount))
                    .toLong()
                    .coerceIn(10485760L, 262144000L)
            } catch (e: Exception) {
                // Keeps the default size when the volume size can't be read.
            }
            g_2(maxSize, fileSystem, directory)
        }
        // Each call creates a separate IO scope with its own job and no parent.
        12 -> CoroutineScope(Dispatchers.IO)
        8 -> CoroutineScope(Dispatchers.IO)
        else -> K4.b()
    }
}
