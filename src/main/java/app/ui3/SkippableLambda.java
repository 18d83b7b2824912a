/*
 * Provides one shared composable body that emits nothing and skips its group when the composer
 * allows it.
 */
package app.ui3;

import core.Unit;
import functions.Function2;
import runtime.Composer;
import runtime.ComposerImpl;

public final class SkippableLambda implements Function2 {
    public static final SkippableLambda instance = new SkippableLambda();

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer)composerArg;
        int changed = ((Number)changedArg).intValue();
        int skip = 1;
        // Skips only when the low two change bits equal 2 and the composer is skipping; for
        // example, changed 6 gives 6&3=2, while changed 1 gives 1 and does not skip.
        if ((changed & 3) != 2 || !((ComposerImpl)composer).getSkipping()) {
            skip = 0;
        }
        if (skip != 0) {
            ((ComposerImpl)composer).skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
