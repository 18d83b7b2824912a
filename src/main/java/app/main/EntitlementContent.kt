/*
 * Composable that reads the current entitlement list, selected product and loading flag and hands
 * them, with two remembered callbacks, to d_2.i. The purchase callback is an EntitlementSyncTask
 * built from the purchase and restore callbacks, the four mutable state holders, the view model,
 * scope, tracker and stateSource. Reading each State's value here makes this function recompose
 * when that state changes. onDismiss is passed straight through without remember.
 */
package app.main

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import app.analytics.PlayerAnalyticsTracker
import app.batch2.UiActionTask
import app.dispatch.StateSource
import com.synerix.android.purchase2.data.entity.entitlement.EntitlementWithProductDetail
import com.bumptech.glide.d_2
import kotlinx.coroutines.CoroutineScope

@Composable
internal fun EntitlementContent(
    onDismiss: () -> Unit,
    isPro: Boolean,
    onRestore: () -> Unit,
    onPurchase: () -> Unit,
    viewModel: MainViewModel,
    productState: State<EntitlementWithProductDetail?>,
    entitlementsState: State<List<EntitlementWithProductDetail>>,
    loadingState: State<Boolean>,
    purchasingState: MutableState<Boolean>,
    restoringState: MutableState<Boolean>,
    errorState: MutableState<Boolean>,
    successState: MutableState<Boolean>,
    onPurchaseSuccess: () -> Unit,
    onPurchaseCancel: () -> Unit,
    onPurchaseError: () -> Unit,
    onRestoreSuccess: () -> Unit,
    onRestoreError: () -> Unit,
    onFinish: () -> Unit,
    context: Context,
    scope: CoroutineScope,
    tracker: PlayerAnalyticsTracker,
    stateSource: StateSource
) {
    d_2.i(
        currentProducts = entitlementsState.value,
        currentProduct = productState.value,
        onPurchase = remember(
            tracker, onPurchase, onRestore, context,
            purchasingState, restoringState, errorState, successState,
            onPurchaseSuccess, onPurchaseCancel, onPurchaseError, onRestoreSuccess, onRestoreError,
            viewModel, onFinish, isPro, scope, stateSource
        ) {
            EntitlementSyncTask(
                tracker, onPurchase, onRestore, context,
                onPurchaseSuccess, onPurchaseCancel, onPurchaseError, onRestoreSuccess, onRestoreError,
                viewModel, onFinish, isPro, scope,
                purchasingState, restoringState, errorState, successState,
                stateSource
            )
        },
        isLoading = loadingState.value,
        dismissRequest = onDismiss,
        putNote = remember(scope, stateSource, context) {
            // Keyed on the three values UiActionTask captures, so the same callback object
            // survives recompositions until scope, stateSource or context changes.
            UiActionTask(scope, context, stateSource, 13)
        },
    )
}
