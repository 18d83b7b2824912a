/*
 * Stores one string and a mode, and when invoked with a Composer passes that string to one of
 * thirteen composable calls. Twelve of them are picked by modes 0 to 11, and any other mode
 * reaches the default call. Only the target differs between branches; each returns Unit.
 */
package app.actions;

import androidx.compose.runtime.Composer;
import app.download.ui.DownloadUtils;
import app.ui4.ComposeUiHelpers;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class VipComposeDispatcher implements Function2 {
    /**
     * Values 0–11 select explicit branches; any other value, negative included, runs the default
     * call to com.bumptech.glide.c_2.o.
     */
    public final int mode;
    public final String text;

    /**
     * flags is accepted but not kept; each branch builds its own last argument from a constant.
     */
    public VipComposeDispatcher(String text, int flags, int mode) {
        this.mode = mode;
        this.text = text;
    }

    @Override
    public final Object invoke(Object composerObj, Object obj) {
        Composer composer = (Composer) composerObj;

        Unit unit3;
        switch (this.mode) {
            case 0:
                unit3 = Unit.INSTANCE;
                r2.c_2.h(this.text, composer, o1.b_2.A(1));
                break;
            case 1:
                unit3 = Unit.INSTANCE;
                DownloadUtils.postCoverImage(this.text, composer, o1.b_2.A(1));
                break;
            case 2:
                unit3 = Unit.INSTANCE;
                dt.f0_2.h(this.text, composer, o1.b_2.A(1));
                break;
            case 3:
                unit3 = Unit.INSTANCE;
                ComposeUiHelpers.showExitConfirmText(this.text, composer, o1.b_2.A(1));
                break;
            case 4:
                unit3 = Unit.INSTANCE;
                DownloadUtils.openAppSection(this.text, composer, o1.b_2.A(1));
                break;
            case 5:
                unit3 = Unit.INSTANCE;
                DownloadUtils.shareOptions(this.text, composer, o1.b_2.A(1));
                break;
            case 6:
                unit3 = Unit.INSTANCE;
                DownloadUtils.shareToAppSheet(this.text, composer, o1.b_2.A(1));
                break;
            case 7:
                unit3 = Unit.INSTANCE;
                com.bumptech.glide.c_2.n(this.text, composer, o1.b_2.A(1));
                break;
            case 8:
                unit3 = Unit.INSTANCE;
                // Mode 8 is the only branch that passes 7 to A; all the others pass 1.
                m7.i0_2.a(this.text, composer, o1.b_2.A(7));
                break;
            case 9:
                unit3 = Unit.INSTANCE;
                y9.a_2.j(this.text, composer, o1.b_2.A(1));
                break;
            case 10:
                unit3 = Unit.INSTANCE;
                DownloadUtils.UnavailableLabel(this.text, composer, o1.b_2.A(1));
                break;
            case 11:
                unit3 = Unit.INSTANCE;
                DownloadUtils.QualityBadge(this.text, composer, o1.b_2.A(1));
                break;
            default:
                unit3 = Unit.INSTANCE;
                com.bumptech.glide.c_2.o(this.text, composer, o1.b_2.A(1));
        }
        return unit3;
    }
}
