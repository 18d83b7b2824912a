package app.actions

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** The launch block of VipViewModel3: loads the member info rows into its state. */
class LoadMemberInfoTask(
    private val owner: VipViewModel3,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        VipStateLoader(owner).load()
    }
}
