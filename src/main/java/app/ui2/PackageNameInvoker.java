/*
 * Turns a two-argument callback into a no-argument action, so one stored MediaEntry can be shared
 * to a platform fixed at construction. Each invoke sends the entry id together with a package name
 * from SharePlatform, or together with null.
 */
package app.ui2;

import app.media.model.MediaEntry;
import app.ui.model.SharePlatform;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Passes the entry id and the package name of the chosen share platform to the callback.
 */
public final class PackageNameInvoker implements Function0 {
    public final int variant;
    public final Function2 callback;
    public final MediaEntry entry;

    public PackageNameInvoker(final Function2 callback, final MediaEntry entry, final int variant) {
        this.variant = variant;
        this.callback = callback;
        this.entry = entry;
    }

    @Override
    public final Object invoke() {
        switch (variant) {
            case 0: {
                // Variants 0, 1 and 2 pick FACEBOOK, WHATSAPP and INSTAGRAM in that order, and
                // each reads the id from entry at call time.
                final Integer id = entry.id;
                final String packageName = SharePlatform.FACEBOOK.getPackageName();
                callback.invoke(id, packageName);
                return Unit.INSTANCE;
            }
            case 1: {
                final Integer id = entry.id;
                final String packageName = SharePlatform.WHATSAPP.getPackageName();
                callback.invoke(id, packageName);
                return Unit.INSTANCE;
            }
            case 2: {
                final Integer id = entry.id;
                final String packageName = SharePlatform.INSTAGRAM.getPackageName();
                callback.invoke(id, packageName);
                return Unit.INSTANCE;
            }
            default: {
                final Integer id = entry.id;
                // Any other variant, negative ones included, sends null as the package name, so
                // the callback must handle a missing package.
                callback.invoke(id, null);
                return Unit.INSTANCE;
            }
        }
    }
}
