/*
 * Packages one fixed edit request as a suspend block that can be launched within a CoroutineScope.
 */
package app.ui.callbacks

import e1.EditorViewModel
import kotlinx.coroutines.CoroutineScope
import t2.EditRequest

/**
 * Coroutine body that submits [request] to [repository].
 */
class SuspendAction(private val repository: EditorViewModel, private val request: EditRequest) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope is ignored; every call submits the same request.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        repository.submit(request)
    }
}
