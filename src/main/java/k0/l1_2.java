/*
 * Forwards to Compose's rowMeasurePolicy so Java callers can build the measure policy that places
 * a Row's children by a horizontal arrangement and a vertical alignment.
 */
package k0;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.layout.MeasurePolicy;

/**
 * Obfuscated static holder of androidx.compose.foundation.layout.RowKt functions.
 */
public final class l1_2 {
    private l1_2() {
    }

    /** rowMeasurePolicy(horizontalArrangement, verticalAlignment), in its compiled form. */
    public static MeasurePolicy a(Arrangement.Horizontal arrangement, Alignment.Vertical alignment, Composer composer, int changed) {
        // The composer and changed mask are passed straight through, so the policy is built within
        // the caller's composition.
        return RowKt.rowMeasurePolicy(arrangement, alignment, composer, changed);
    }
}
