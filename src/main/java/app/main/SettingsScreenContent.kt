/*
 * Composable wrapper that builds two remembered callbacks and passes them, with its stored values,
 * to SettingsScreen. One closes the permissionState drawer in the given scope, and the other sets
 * dialogState to true.
 */
package app.main

import androidx.compose.material3.DrawerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import m7.SettingsScreen

/**
 * Settings 页面的 Composable
 */
class SettingsScreenContent(
    val sideEffectListener: Modifier,
    val viewModel: MainViewModel,
    val permissionState: DrawerState,
    val onDownloadHistory: () -> Unit,
    val onPrivacy: () -> Unit,
    val dialogState: MutableState<Boolean>,
    val onRecommend: () -> Unit,
    val onAction: (Int) -> Unit,
    val onUpgrade: () -> Unit,
    val onSubscription: () -> Unit,
) {

    /**
     * The drawerState parameter is ignored. The drawer that gets closed is the stored
     * permissionState.
     */
    @Composable
    operator fun invoke(scope: CoroutineScope, @Suppress("UNUSED_PARAMETER") drawerState: DrawerState) {
        // The remember is keyed on scope and permissionState, so the lambda is rebuilt only when
        // one of them changes. The launch is needed because close() suspends. This local shadows
        // the onAction property, which is passed on separately as this.onAction.
        val onAction = remember(scope, permissionState) {
            {
                scope.launch { permissionState.close() }
                Unit
            }
        }

        // Remembered for each dialogState instance. Calling it sets that state to true.
        val onRate = remember(dialogState) {
            dialogState.let {
                {
                    it.value = true
                    Unit
                }
            }
        }

        // The arguments are positional, so their order must match SettingsScreen's parameters. The
        // local onAction goes third and this.onAction goes eighth.
        SettingsScreen(
            sideEffectListener,
            viewModel,
            onAction,
            onDownloadHistory,
            onPrivacy,
            onRate,
            onRecommend,
            this.onAction,
            onUpgrade,
            onSubscription,
        )
    }

}
