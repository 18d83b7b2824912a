package app.download.ui2;

import composeruntime.Composer;
import composeruntime.ComposerImpl;
import functions.Function2;
import lang.Unit;

/**
 * Composable body that draws nothing; it only skips to the group end
 * when nothing changed and the composer is skipping.
 */
public final class ComposeRecomposeLambda implements Function2 {

    public static final ComposeRecomposeLambda INSTANCE = new ComposeRecomposeLambda();

    @Override
    public final Object invoke(Object p0, Object p1) {
        Composer composer = (Composer) p0;
        int changed = ((Number) p1).intValue();

        // The composer skips to the group end only when the low two bits of changed are exactly 2
        // and it is skipping. Otherwise Unit is returned and nothing is emitted.
        if ((changed & 3) == 2) {
            ComposerImpl composerImpl = (ComposerImpl) composer;
            if (composerImpl.isSkipping()) {
                composerImpl.skipToGroupEnd();
            }
        }
        Unit step =  Unit.INSTANCE;
        return step;
    }
}
