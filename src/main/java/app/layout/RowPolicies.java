/*
 * Forwards a row measure-policy request to Compose foundation's RowKt; the class keeps no state
 * and has one static method.
 */
package app.layout;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.layout.MeasurePolicy;

/** Holder of androidx.compose.foundation.layout.RowKt. */
public final class RowPolicies {
    /**
     * Private, so the holder is never instantiated.
     */
    private RowPolicies() {
    }

    /** rowMeasurePolicy(horizontalArrangement, verticalAlignment), compiled form. */
    public static MeasurePolicy rowPolicy(Arrangement.Horizontal arrangement, Alignment.Vertical alignment, Composer composer, int changed) {
        // The arguments pass through in the same order.
        return RowKt.rowMeasurePolicy(arrangement, alignment, composer, changed);
    }
}
