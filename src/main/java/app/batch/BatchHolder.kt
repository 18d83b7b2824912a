package app.batch

import android.annotation.SuppressLint
import android.app.Application
import androidx.core.os.bundleOf
import app.download.state.DownloadItem
import app.router.Router
import com.android.now.batch.BatchConfig
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

@SuppressLint("StaticFieldLeak")
object BatchHolder {

    var isInitialized = false

    /**
     * Must be assigned before any getter below runs, or access throws
     * UninitializedPropertyAccessException.
     */
    lateinit var batchConfig: BatchConfig

    @Suppress("UNCHECKED_CAST")
    val scope = MutableStateFlow(dt.y_2.a as List<DownloadItem>)

    val pendingTasks = ArrayList<RunnableInfo>()

    /** The app's download list, as the batch module watches it. */
    val downloads: StateFlow<List<Any?>>
        get() = batchConfig.downloadList

    @JvmStatic
    fun getApplication(): Application {
        return batchConfig.app
    }

    @JvmStatic
    fun getLogEvent(): LogEvent {
        return batchConfig.logEvent
    }


    /**
     * Hands an analytics event of the batch module to the app (BatchConfig.logEvent), which takes
     * its parameters as a Bundle; parameters given as a map are put into one.
     */
    @JvmStatic
    fun logEvent(name: String, params: Any?) {
        val bundle = if (params is Map<*, *>) bundleOf(*params.map { it.key.toString() to it.value }.toTypedArray()) else params
        batchConfig.logEvent(name, bundle)
    }

    @JvmStatic
    fun getRouter(): Router {
        return batchConfig.router
    }
}
