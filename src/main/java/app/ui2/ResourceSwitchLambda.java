/*
 * Picks one of six composables that need only a modifier and a Composer, so a single Function2
 * type can carry any of them. variant chooses the target, and modifier is passed on unchanged in
 * every case.
 */
package app.ui2;

import app.batch3.AppHelpers;
import app.common.CoroutineUtils;
import app.download.ui2.HistoryPages;
import app.home.HomeWidgets;
import app.posts.PostListScreens;
import app.util.CommonUtils;
import ct.Unit;
import o1.Composer;
import st.Function2;

public final class ResourceSwitchLambda implements Function2 {
    public final int variant;
    public final a2.r_2 modifier;

    public ResourceSwitchLambda(final a2.r_2 modifier, final int changed, final int variant) {
        this.variant = variant;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        final int variant = this.variant;
        final Composer composer = (Composer) o;
        // Variants 0, 2 and 3 pass 1 to o1.b_2.A, while variants 1, 4 and the default pass 7.
        // These inputs are fixed per target and ignore the constructor's changed argument.
        switch (variant) {
            case 0: {
                final int flags = o1.b_2.A(1);
                AppHelpers.LoadingBar(modifier, composer, flags);
                return Unit.a;
            }
            case 1: {
                final int flags = o1.b_2.A(7);
                HistoryPages.showEmptyState(modifier, composer, flags);
                return Unit.a;
            }
            case 2: {
                final int flags = o1.b_2.A(1);
                PostListScreens.showPostListPlaceholder(modifier, composer, flags);
                return Unit.a;
            }
            case 3: {
                final int flags = o1.b_2.A(1);
                HomeWidgets.showHomeWidget(modifier, composer, flags);
                return Unit.a;
            }
            case 4: {
                final int flags = o1.b_2.A(7);
                CommonUtils.showFloatingAdIcon(modifier, composer, flags);
                return Unit.a;
            }
            default: {
                final int flags = o1.b_2.A(7);
                // Every value other than 0 to 4, negative ones included, ends here at
                // CoroutineUtils.showPlaceholder.
                CoroutineUtils.showPlaceholder(modifier, composer, flags);
                return Unit.a;
            }
        }
    }
}
