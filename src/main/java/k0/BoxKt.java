package k0;

import androidx.compose.ui.Alignment;
import androidx.compose.ui.layout.MeasurePolicy;

/** Holder of androidx.compose.foundation.layout.BoxKt. */
public final class BoxKt {
    private BoxKt() {
    }

    /** The measure policy of a Box (maybeCachedBoxMeasurePolicy(alignment, propagateMinConstraints)). */
    public static MeasurePolicy measure(Alignment alignment, boolean propagateMinConstraints) {
        return androidx.compose.foundation.layout.BoxKt.maybeCachedBoxMeasurePolicy(alignment, propagateMinConstraints);
    }
}
