/*
 * Composable content lambda that draws either the info view or the thumbnail for one DetectResult.
 * Variant 0 picks ResourceInfo, and any other value picks ResourceThumbnail.
 */
package app.ui.action;

import app.detect.DetectResult;
import app.download.ui.DownloadUtils;

import ct.Unit;

import o1.Composer;

import st.Function2;

public final class IntLambda implements Function2 {
    public final int variant;
    public final DetectResult value;
    public final int flags;

    public IntLambda(DetectResult value, int flags, int variant) {
        this.variant = variant;
        this.value = value;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int variant = this.variant;
        Composer composer = (Composer) composerArg;
        switch (variant) {
            case 0:
                {
                    // The stored flags with the lowest bit forced on go through o1.b_2.A to give
                    // the changed value, so a caller's flags of 4 become 5.
                    int changed = o1.b_2.A(flags | 1);
                    DownloadUtils.ResourceInfo(value, composer, changed);
                    return Unit.INSTANCE;
                }
            default:
                {
                    int changed = o1.b_2.A(flags | 1);
                    DownloadUtils.ResourceThumbnail(value, composer, changed);
                    return Unit.INSTANCE;
                }
        }
    }
}
