package app.download.ui2

import com.synerix.android.downloader.downloading.data.LoadingTask
import kotlin.coroutines.Continuation

/**
 * The download list's combine step (kind 2): the service's tasks, the ids the user selected and the
 * search text give the rows the list shows, each marked selected or not, with only the tasks whose
 * links contain the search text when it is not blank.
 */
class ListCombineSuspend(arity: Int, completion: Continuation<*>?, private val kind: Int) :
    suspend (Any?, Any?, Any?) -> Any? {

    override suspend fun invoke(tasks: Any?, selectedIds: Any?, query: Any?): Any? = when (kind) {
        2 -> {
            val text = (query as String).trim()
            (tasks as List<*>).map { it as LoadingTask }
                .filter { task -> text.isEmpty() || listOfNotNull(task.url, task.parentUrl, task.webUrl).any { it.contains(text, true) } }
                .map { it.copy(isSelected = it.taskId in (selectedIds as Set<*>)) }
        }
        else -> throw IllegalArgumentException("ListCombineSuspend kind $kind")
    }
}
