/*
 * Composable BoxScope content that draws nothing, so the Box it is given stays empty.
 */
package app.ui2

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable

class AlertDialogScaffoldLambda : @Composable (BoxScope) -> Unit {

    @Composable
    override fun invoke(scope: BoxScope) {
        // Empty content slot
    }
}
