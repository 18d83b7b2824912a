package app.batch

import android.annotation.SuppressLint
import android.app.Application
import app.router.Router
import com.android.now.batch.BatchConfig
import kotlinx.coroutines.flow.MutableStateFlow

@SuppressLint("StaticFieldLeak")
object BatchHolder {

    var isInitialized = false

    /**
     * Must be assigned before any getter below runs, or access throws
     * UninitializedPropertyAccessException.
     */
    lateinit var batchConfig: BatchConfig

    val scope = MutableStateFlow(dt.y_2.a)

    val pendingTasks = ArrayList<RunnableInfo>()

    @JvmStatic
    fun getApplication(): Application {
        return batchConfig.app
    }

    @JvmStatic
    fun getLogEvent(): LogEvent {
        return batchConfig.logEvent
    }


    @JvmStatic
    fun getRouter(): Router {
        return batchConfig.router
    }
}
