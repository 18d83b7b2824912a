/*
 * Forwards to Compose's columnMeasurePolicy so Java callers can build the measure policy that
 * stacks a Column's children by a vertical arrangement and a horizontal alignment.
 */
package k0;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.layout.MeasurePolicy;

/**
 * Obfuscated static holder of androidx.compose.foundation.layout.ColumnKt functions.
 */
public final class r_2 {
    private r_2() {
    }

    /** columnMeasurePolicy(verticalArrangement, horizontalAlignment), in its compiled form. */
    public static MeasurePolicy a(Arrangement.Vertical arrangement, Alignment.Horizontal alignment, Composer composer, int changed) {
        // The composer and changed mask are passed straight through, so the policy is built within
        // the caller's composition.
        return ColumnKt.columnMeasurePolicy(arrangement, alignment, composer, changed);
    }
}
