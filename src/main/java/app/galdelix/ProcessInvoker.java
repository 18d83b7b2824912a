/*
 * Composable restart callback for the batch download content: it holds a PhotoSyncManager, request
 * code, enabled flag, tag and result callback and redraws AppHelpers.BatchDownloadContent with
 * them. Unlike most callbacks in this package, its stored flags feed the changed mask.
 */
package app.galdelix;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import app.batch2.PhotoSyncManager;
import app.batch3.AppHelpers;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ProcessInvoker implements Function2 {
    public final PhotoSyncManager service;
    public final int requestCode;
    public final boolean enabled;
    public final String tag;
    public final Function1 onResult;
    public final int flags;

    public ProcessInvoker(PhotoSyncManager service, int requestCode, boolean enabled, String tag, Function1 onResult, int flags) {
        this.service = service;
        this.requestCode = requestCode;
        this.enabled = enabled;
        this.tag = tag;
        this.onResult = onResult;
        this.flags = flags;
    }

    @Override
    public Object invoke(Object composerArg, Object changedArg) {
        // Casting the second argument checks it is an Integer; null throws NullPointerException
        // before drawing.
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // flags | 1 sets the low bit and keeps the rest, so 0 becomes 1 and 4 becomes 5.
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(flags | 1);

        PhotoSyncManager service = this.service;
        int requestCode = this.requestCode;
        boolean enabled = this.enabled;
        String tag = this.tag;
        Function1 onResult = this.onResult;

        AppHelpers.BatchDownloadContent(service, requestCode, enabled, tag, onResult, composer, changedFlags);
        return Unit.INSTANCE;
    }
}
