/*
 * Composable restart callback holding a name and a Function0 that redraws one of two views with
 * them: index 0 uses AppHelpers.BuyVipBanner and any other index com.bumptech.glide.c_2.u. The
 * changed mask always comes from the constant 1.
 */
package app.galdelix;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import app.batch3.AppHelpers;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class TrackingAction implements Function2 {
    public final String name;
    public final Function0 callback;
    public final int index;

    public TrackingAction(String name, Function0 callback, int changed, int index) {
        this.index = index;
        this.name = name;
        this.callback = callback;
    }

    @Override
    public Object invoke(Object composerArg, Object changedArg) {
        int changedFlags;
        Composer composer;
        switch (index) {
            case 0: {
                // The casts check argument types; a null second argument throws
                // NullPointerException.
                composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();

                changedFlags = RecomposeScopeImplKt.updateChangedFlags(1);

                String name = this.name;
                Function0 callback = this.callback;

                AppHelpers.BuyVipBanner(name, callback, composer, changedFlags);
                return Unit.INSTANCE;
            }

            // Any index other than 0 lands here.
            default: {
                composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();

                changedFlags = RecomposeScopeImplKt.updateChangedFlags(1);

                String name = this.name;
                Function0 callback = this.callback;

                com.bumptech.glide.c_2.u(name, callback, composer, changedFlags);
                return Unit.INSTANCE;
            }
        }
    }
}
