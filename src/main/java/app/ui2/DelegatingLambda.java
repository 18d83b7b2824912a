/*
 * Defers one of two share composables for a MediaEntry until a Composer is supplied, using the
 * Kotlin Function2 and Unit types rather than the ct and st ones used by the neighbouring classes.
 * variant 0 shows the share sheet and any other value shows the share dialog.
 */
package app.ui2;

import app.batch3.AppHelpers;
import app.media.model.MediaEntry;
import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class DelegatingLambda implements Function2 {
    public final int variant;
    public final MediaEntry entry;
    public final Function2 onShare;
    public final int changed;

    public DelegatingLambda(final MediaEntry entry, final Function2 onShare, final int changed, final int variant) {
        this.variant = variant;
        this.entry = entry;
        this.onShare = onShare;
        this.changed = changed;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        final int variant = this.variant;
        final Composer composer = (Composer) o;
        switch (variant) {
            case 0: {
                // Both branches set the lowest bit of changed before o1.b_2.A, so 0 becomes 1 and
                // odd values stay the same.
                final int flags = o1.b_2.A(changed | 1);
                AppHelpers.showShareSheet(entry, onShare, composer, flags);
                return Unit.INSTANCE;
            }
            default: {
                final int flags = o1.b_2.A(changed | 1);
                AppHelpers.showShareDialog(entry, onShare, composer, flags);
                return Unit.INSTANCE;
            }
        }
    }
}
