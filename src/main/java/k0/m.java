/*
 * Forwards to Compose's maybeCachedBoxMeasurePolicy so Java callers can get the measure policy
 * that places a Box's children by the given alignment.
 */
package k0;

import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.layout.MeasurePolicy;

/**
 * Obfuscated static holder of androidx.compose.foundation.layout.BoxKt functions.
 */
public final class m {
    private m() {
    }

    /** maybeCachedBoxMeasurePolicy(alignment, propagateMinConstraints). */
    public static MeasurePolicy d(Alignment alignment, boolean propagateMinConstraints) {
        // propagateMinConstraints decides whether the Box passes its minimum constraints on to its
        // children.
        return BoxKt.maybeCachedBoxMeasurePolicy(alignment, propagateMinConstraints);
    }
}
