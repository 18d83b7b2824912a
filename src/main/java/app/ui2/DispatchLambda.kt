/*
 * Casts its argument to SemanticsPropertyReceiver and passes it, with the stored
 * DesignInfoProvider, to c4.t_2.a.
 */
package app.ui2

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.DesignInfoProvider

class DispatchLambda(
    val controller: DesignInfoProvider,
    val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(clip: Any?) {
        c4.t_2.a(clip as SemanticsPropertyReceiver, controller)
    }
}
