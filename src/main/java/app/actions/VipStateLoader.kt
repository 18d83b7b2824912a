package app.actions

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class VipStateLoader(
    private val owner: VipViewModel3
) {
    /**
     * Loading runs on the IO dispatcher; the result is assigned back on the caller's context.
     */
    suspend fun load() = owner.state.let { r ->
        r.value = withContext(Dispatchers.IO) {
            VipViewModel3.load()
        }
    }
}
