package settings

import androidx.compose.material3.DrawerState
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Closes the settings drawer [menuState] (UiActionTask kind 13 launches it as it opens the
 * upgrade screen).
 */
class SettingsStateTask(
    private val menuState: DrawerState,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        menuState.close()
    }
}
