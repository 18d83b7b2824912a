/*
 * Packages the arguments of one of two composable calls so they can run later as a two-argument
 * function whose first argument is the Composer. The constructor used fixes variant: the one
 * taking two Function0 values sets 0 and leads invoke to AnalyticsReporter.showErrorMessage, while
 * the one taking a VariantEntry sets 1 and leads to DownloadUtils.VariantItem. Both shapes share
 * the same fields, so target and action are stored as general types and cast back in invoke.
 */
package app.ui2;

import app.download.ui.DownloadUtils;
import app.http.AnalyticsReporter;
import app.variant.VariantEntry;
import ct.Function;
import ct.Unit;
import o1.Composer;
import st.Function0;
import st.Function2;

public final class AppIconLambda implements Function2 {
    public final int variant;
    public final int value;
    public final int extra;
    public final boolean flag;
    /**
     * Holds a Function0 for variant 0 and a VariantEntry for variant 1, so the cast in invoke
     * works only while variant matches the constructor that stored it.
     */
    public final Object target;
    public final Function action;

    public AppIconLambda(final int value, final int extra, final boolean flag, final Function0 target,
            final Function0 action, final int changed) {
        this.variant = 0;
        this.value = value;
        this.extra = extra;
        this.flag = flag;
        this.target = target;
        this.action = action;
    }

    public AppIconLambda(final VariantEntry target, final boolean flag, final int value, final Function2 action,
            final int extra) {
        this.variant = 1;
        this.target = target;
        this.flag = flag;
        this.value = value;
        this.action = action;
        this.extra = extra;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        final int variant = this.variant;
        final Composer composer = (Composer) o;
        switch (variant) {
            case 0: {
                // Variant 0 always passes 49 through o1.b_2.A, whatever extra holds, because extra
                // goes to showErrorMessage as an ordinary argument.
                final int flags = o1.b_2.A(49);
                final Function0 target = (Function0) this.target;
                final Function0 action = (Function0) this.action;
                AnalyticsReporter.showErrorMessage(value, extra, flag, target, action, composer, flags);
                return Unit.a;
            }
            default: {
                // Variant 1 sets the lowest bit of extra first, so 6 becomes 7 and 7 stays 7.
                final int flags = o1.b_2.A(extra | 1);
                DownloadUtils.VariantItem((VariantEntry) target, flag, value, (Function2) action, composer, flags);
                return Unit.a;
            }
        }
    }
}
