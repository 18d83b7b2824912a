/*
 * Wraps a MainScreen call as a two-argument function that takes a Composer and an Integer. The
 * constructor stores a Modifier, a MainViewModel, a set of Function0, Function1 and Function2
 * callbacks, an enabled flag, four ints and an index. invoke passes all of them to
 * MainScreenKt.MainScreen in a fixed order. The composer comes just after enabled, three of the
 * ints go through o1.b_2.A first, and actionRes goes through unchanged as the last argument. The
 * integer argument is only checked by a cast and otherwise ignored, so what this function does
 * depends only on its stored fields.
 */
package app.main;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import app.ui.MainScreenKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class MainScreenComposable implements Function2 {
    /**
     * Selects a branch in invoke. Every branch, including default, makes the same MainScreen call
     * with the same arguments, so any int value gives the same result.
     */
    public final int index;
    public final Modifier modifier;
    public final MainViewModel viewModel;
    public final Function0 onDownloadClick;
    public final Function0 onSearchClick;
    public final Function0 onHistoryClick;
    public final Function0 onSettingsClick;
    public final Function0 onPlayClick;
    public final Function0 onCloseClick;
    public final Function0 onShareClick;
    public final Function0 onMoreClick;
    public final Function0 onItemClick;
    public final Function2 onAdLoaded;
    public final Function2 onTabChanged;
    public final Function0 onFabClick;
    public final Function2 content;
    public final Function0 onRetryClick;
    public final Function0 onDismissClick;
    public final Function0 onRefreshClick;
    public final Function1 onSelected;
    public final Function0 onLoginClick;
    /**
     * Passed to MainScreen just before the composer, in the slot that follows onLoginClick.
     */
    public final boolean enabled;
    /**
     * Used only in invoke: its lowest bit is forced on before it goes through o1.b_2.A. For
     * example, 6 becomes 7 and 7 stays 7.
     */
    public final int titleRes;
    /**
     * Passed through o1.b_2.A unchanged, as the argument that directly follows the
     * composer-derived value.
     */
    public final int iconRes;
    /**
     * Passed through o1.b_2.A unchanged, as the third of the three derived ints.
     */
    public final int subtitleRes;
    /**
     * Given to MainScreen as it is, as the final argument, with no call to o1.b_2.A.
     */
    public final int actionRes;

    /**
     * Stores each argument unchanged. index comes last in the parameter list but is assigned
     * first. A caller must keep the exact argument order, because many parameters share types, and
     * a swap would compile and then wire the wrong callback.
     */
    public MainScreenComposable(Modifier modifier, MainViewModel viewModel, Function0 onDownloadClick, Function0 onSearchClick, Function0 onHistoryClick, Function0 onSettingsClick, Function0 onPlayClick, Function0 onCloseClick, Function0 onShareClick, Function0 onMoreClick, Function0 onItemClick, Function2 onAdLoaded, Function2 onTabChanged, Function0 onFabClick, Function2 content, Function0 onRetryClick, Function0 onDismissClick, Function0 onRefreshClick, Function1 onSelected, Function0 onLoginClick, boolean enabled, int titleRes, int iconRes, int subtitleRes, int actionRes, int index) {
        this.index = index;
        this.modifier = modifier;
        this.viewModel = viewModel;
        this.onDownloadClick = onDownloadClick;
        this.onSearchClick = onSearchClick;
        this.onHistoryClick = onHistoryClick;
        this.onSettingsClick = onSettingsClick;
        this.onPlayClick = onPlayClick;
        this.onCloseClick = onCloseClick;
        this.onShareClick = onShareClick;
        this.onMoreClick = onMoreClick;
        this.onItemClick = onItemClick;
        this.onAdLoaded = onAdLoaded;
        this.onTabChanged = onTabChanged;
        this.onFabClick = onFabClick;
        this.content = content;
        this.onRetryClick = onRetryClick;
        this.onDismissClick = onDismissClick;
        this.onRefreshClick = onRefreshClick;
        this.onSelected = onSelected;
        this.onLoginClick = onLoginClick;
        this.enabled = enabled;
        this.titleRes = titleRes;
        this.iconRes = iconRes;
        this.subtitleRes = subtitleRes;
        this.actionRes = actionRes;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {

        // index is read once into a local, and the switch chooses only which copy of the same call
        // runs.
        int index = this.index;
        // The first argument must be a Composer; anything else throws ClassCastException before
        // MainScreen runs.
        Composer composer = (Composer) composerArg;
        switch (index) {
            case 0: {
                ((Integer) changedArg).intValue();
                // The OR with 1 is applied before o1.b_2.A and so to the value it receives. A
                // titleRes of 4 goes in as 5.
                int changed = o1.b_2.A(titleRes | 1);
                int changed1 = o1.b_2.A(iconRes);
                int changed2 = o1.b_2.A(subtitleRes);
                // The argument order must match MainScreen's parameter list exactly. The three
                // derived ints come after the composer, and actionRes closes the list.
                MainScreenKt.MainScreen(
                        modifier,
                        viewModel,
                        onDownloadClick,
                        onSearchClick,
                        onHistoryClick,
                        onSettingsClick,
                        onPlayClick,
                        onCloseClick,
                        onShareClick,
                        onMoreClick,
                        onItemClick,
                        onAdLoaded,
                        onTabChanged,
                        onFabClick,
                        content,
                        onRetryClick,
                        onDismissClick,
                        onRefreshClick,
                        onSelected,
                        onLoginClick,
                        enabled,
                        composer,
                        changed,
                        changed1,
                        changed2,
                        actionRes
                );
                break;
            }
            // Index 1 builds the same three values and makes the same call as index 0.
            case 1: {
                ((Integer) changedArg).intValue();
                int changed = o1.b_2.A(titleRes | 1);
                int changed1 = o1.b_2.A(iconRes);
                int changed2 = o1.b_2.A(subtitleRes);
                MainScreenKt.MainScreen(
                        modifier,
                        viewModel,
                        onDownloadClick,
                        onSearchClick,
                        onHistoryClick,
                        onSettingsClick,
                        onPlayClick,
                        onCloseClick,
                        onShareClick,
                        onMoreClick,
                        onItemClick,
                        onAdLoaded,
                        onTabChanged,
                        onFabClick,
                        content,
                        onRetryClick,
                        onDismissClick,
                        onRefreshClick,
                        onSelected,
                        onLoginClick,
                        enabled,
                        composer,
                        changed,
                        changed1,
                        changed2,
                        actionRes
                );
                break;
            }
            // Index 2 also repeats the index 0 call without change.
            case 2: {
                ((Integer) changedArg).intValue();
                int changed = o1.b_2.A(titleRes | 1);
                int changed1 = o1.b_2.A(iconRes);
                int changed2 = o1.b_2.A(subtitleRes);
                MainScreenKt.MainScreen(
                        modifier,
                        viewModel,
                        onDownloadClick,
                        onSearchClick,
                        onHistoryClick,
                        onSettingsClick,
                        onPlayClick,
                        onCloseClick,
                        onShareClick,
                        onMoreClick,
                        onItemClick,
                        onAdLoaded,
                        onTabChanged,
                        onFabClick,
                        content,
                        onRetryClick,
                        onDismissClick,
                        onRefreshClick,
                        onSelected,
                        onLoginClick,
                        enabled,
                        composer,
                        changed,
                        changed1,
                        changed2,
                        actionRes
                );
                break;
            }
            // Every other index, negative ones included, lands here and still makes that same
            // call.
            default: {
                ((Integer) changedArg).intValue();
                int changed = o1.b_2.A(titleRes | 1);
                int changed1 = o1.b_2.A(iconRes);
                int changed2 = o1.b_2.A(subtitleRes);
                MainScreenKt.MainScreen(
                        modifier,
                        viewModel,
                        onDownloadClick,
                        onSearchClick,
                        onHistoryClick,
                        onSettingsClick,
                        onPlayClick,
                        onCloseClick,
                        onShareClick,
                        onMoreClick,
                        onItemClick,
                        onAdLoaded,
                        onTabChanged,
                        onFabClick,
                        content,
                        onRetryClick,
                        onDismissClick,
                        onRefreshClick,
                        onSelected,
                        onLoginClick,
                        enabled,
                        composer,
                        changed,
                        changed1,
                        changed2,
                        actionRes
                );
            }
        }

        // Always returns Unit, whichever branch ran.
        return Unit.INSTANCE;
    }
}
