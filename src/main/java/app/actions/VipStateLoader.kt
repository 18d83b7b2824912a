/*
 * Runs VipMemberInfoLoader on the IO dispatcher and assigns its list result to the owner's
 * memberInfoItems value.
 */
package app.actions

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class VipStateLoader(
    private val owner: VipViewModel3
) {
    suspend fun load() = owner.memberInfoItems.let { r ->
        r.value = withContext(Dispatchers.IO) {
            VipMemberInfoLoader(2, null).invokeSuspend(Unit) as List<*>
        }
    }
}
