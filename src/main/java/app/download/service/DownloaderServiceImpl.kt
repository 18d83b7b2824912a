/*
 * Singleton download service that answers IDownloaderService calls using the PostDownloadManager
 * supplied by ServiceLocator. Its task list comes from observeVariants(false), passes through
 * SwitchFlow and MultiModeFlow, and is held as a StateFlow that starts collecting as soon as the
 * object is initialized. Task commands look up the PostResource for a task's id in tasksById and
 * forward it to the manager, and ids missing from the map are ignored. Several overrides return
 * fixed values or do nothing.
 */
package app.download.service

import androidx.compose.ui.platform.ViewCompositionStrategy
import app.log.AnalyticsHolder
import android.content.Context
import android.view.View
import android.widget.FrameLayout
import androidx.activity.ComponentActivity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.platform.ComposeView
import app.analytics3.Analytics
import app.download.DownloadState
import app.flow.PostDownloadManager
import app.services2.ServiceLocator
import com.synerix.android.downloader.downloading.IDownloaderService
import com.synerix.android.downloader.downloading.data.LoadingState
import com.synerix.android.downloader.downloading.data.LoadingTask
import androidx.core.os.bundleOf
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import app.history.model.PostResource

object DownloaderServiceImpl : IDownloaderService {

    private val downloadManager: PostDownloadManager
    internal val pendingTasks: MutableMap<String, LoadingTask>
    /**
     * A LinkedHashMap, so pauseAll and resumeAll visit resources in insertion order.
     */
    internal val tasksById: MutableMap<String, PostResource>
    private val loadingTaskFlow: StateFlow<List<LoadingTask>>

    init {
        downloadManager = ServiceLocator.getPostRepository()
        pendingTasks = LinkedHashMap<String, LoadingTask>()
        tasksById = LinkedHashMap<String, PostResource>()

        var observed: Flow<Any?> = downloadManager.observeVariants(false)
        var switchFlow: Flow<Any?> = SwitchFlow(observed, 0)
        var mapped: Flow<Any?> = MultiModeFlow(switchFlow, 0)
        var scope = CoroutineScope(Dispatchers.IO)
        // Eagerly starts collecting on the IO dispatcher at once and keeps collecting, since
        // nothing here cancels the scope. Readers see the empty list until the first emission.
        loadingTaskFlow = (mapped as Flow<List<LoadingTask>>).stateIn(scope, SharingStarted.Eagerly, emptyList())
    }

    /**
     * The when covers every DownloadState with no else, so a new state needs a branch here. A
     * resource with no download state is UNKNOWN.
     */
    fun PostResource.toLoadingState(): LoadingState {
        return when (download?.stateType) {
            null -> LoadingState.UNKNOWN
            DownloadState.Failed -> LoadingState.DOWNLOAD_FAILED
            DownloadState.Paused -> LoadingState.DOWNLOAD_PAUSED
            DownloadState.Downloading -> LoadingState.DOWNLOADING
        }
    }

    override fun contextWrapper(baseContext: Context): Context {
        return baseContext
    }

    /**
     * Each task with a known id deletes all of its resource's items, and unknown ids are skipped.
     */
    override fun delete(taskList: List<LoadingTask>) {
        for (task in taskList) {
            tasksById[task.taskId]?.let {
                downloadManager.deleteEntities(it.items, true)
            }
        }
    }

    /**
     * Shows nothing unless the view's context is itself a ComponentActivity with a content frame.
     * The ComposeView is laid over that frame, and its composition is disposed when the view
     * tree's lifecycle is destroyed.
     */
    override fun feedback(task: LoadingTask, view: View) {
        val resource = tasksById[task.taskId] ?: return
        val activity = view.context
        if (activity is ComponentActivity) {
            val root = activity.findViewById<FrameLayout>(android.R.id.content) ?: return
            val composeView = ComposeView(activity)
            composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            composeView.setContent(
                composableLambdaInstance(
                    -273573803, true,
                    FeedbackContent(activity, root, composeView, resource, 1)
                ) as @Composable () -> Unit
            )
            root.addView(composeView)
        }
    }

    /**
     * Returns the same StateFlow built in init on every call.
     */
    override fun getLoadingTaskFlow(): StateFlow<List<LoadingTask>> {
        return loadingTaskFlow
    }

    override fun guideSocialAppList(): List<Any?> {
        return emptyList()
    }

    override fun logEvent(event: String, vararg params: Pair<String, Any?>) {
        // bundleOf turns the pairs into a Bundle and throws IllegalArgumentException for a value
        // type a Bundle cannot hold.
        Analytics.logEvent(event, bundleOf(*params))
    }

    override fun onActivityCreate(activity: ComponentActivity) {
    }

    override fun onClickHowToDownload(context: Context) {
    }

    override fun pause(task: LoadingTask) {
        tasksById[task.taskId]?.let {
            downloadManager.processResource(it)
        }
    }

    override fun pauseAll() {
        for (resource in tasksById.values) {
            // Logs every resource, including the ones it leaves alone.
            AnalyticsHolder.instance.log { "pauseAll: $resource" }
            // processResource is the same call that pause, resume and retry use (it pauses a
            // downloading task and starts any other), so only downloading tasks are passed here,
            // and resumeAll passes the others.
            if (resource.toLoadingState() == LoadingState.DOWNLOADING) {
                downloadManager.processResource(resource)
            }
        }
    }

    override fun resume(task: LoadingTask) {
        tasksById[task.taskId]?.let {
            downloadManager.processResource(it)
        }
    }

    override fun resumeAll() {
        for (resource in tasksById.values) {
            // Paused, failed and UNKNOWN resources are all restarted here. With one downloading,
            // one paused and one failed resource, pauseAll makes one processResource call and
            // resumeAll makes two.
            if (resource.toLoadingState() != LoadingState.DOWNLOADING) {
                downloadManager.processResource(resource)
            }
        }
    }

    override fun retry(task: LoadingTask) {
        tasksById[task.taskId]?.let {
            downloadManager.processResource(it)
        }
    }

    override fun showEmptyGuide(): Boolean {
        return false
    }
}
