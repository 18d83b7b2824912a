package app.main;

import app.ui.MainScreenKt;

/**
 * Holds every MainScreen argument so that invoke can call MainScreen again with identical values.
 * The composer arrives as the first invoke argument.
 */
public final class MainScreenComposable implements st.n_2 {
    public final int index;
    public final a2.r_2 modifier;
    public final MainViewModel viewModel;
    public final st.a_2 onDownloadClick;
    public final st.a_2 onSearchClick;
    public final st.a_2 onHistoryClick;
    public final st.a_2 onSettingsClick;
    public final st.a_2 onPlayClick;
    public final st.a_2 onCloseClick;
    public final st.a_2 onShareClick;
    public final st.a_2 onMoreClick;
    public final st.a_2 onItemClick;
    public final st.n_2 onAdLoaded;
    public final st.n_2 onTabChanged;
    public final st.a_2 onFabClick;
    public final st.n_2 content;
    public final st.a_2 onRetryClick;
    public final st.a_2 onDismissClick;
    public final st.a_2 onRefreshClick;
    public final st.k_2 onSelected;
    public final st.a_2 onLoginClick;
    public final boolean enabled;
    public final int titleRes;
    public final int iconRes;
    public final int subtitleRes;
    public final int actionRes;

    /**
     * Index is the last parameter but is stored first. The four trailing ints are not used as
     * resources here. Three of them become MainScreen's processed int arguments, and actionRes is
     * passed through raw.
     */
    public MainScreenComposable(a2.r_2 modifier, MainViewModel viewModel, st.a_2 onDownloadClick, st.a_2 onSearchClick, st.a_2 onHistoryClick, st.a_2 onSettingsClick, st.a_2 onPlayClick, st.a_2 onCloseClick, st.a_2 onShareClick, st.a_2 onMoreClick, st.a_2 onItemClick, st.n_2 onAdLoaded, st.n_2 onTabChanged, st.a_2 onFabClick, st.n_2 content, st.a_2 onRetryClick, st.a_2 onDismissClick, st.a_2 onRefreshClick, st.k_2 onSelected, st.a_2 onLoginClick, boolean enabled, int titleRes, int iconRes, int subtitleRes, int actionRes, int index) {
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

        int index = this.index;
        o1.n_2 composer = (o1.n_2) composerArg;
        // Index picks a branch, but all four branches make the same call, including default for
        // any value outside 0 to 2. Changing index alone does not change the output.
        switch (index) {
            case 0: {
                ((Integer) changedArg).intValue();
                // The lowest bit is forced on before passing through A. For example, 4 becomes 5
                // and 5 stays 5.
                int changed = o1.b_2.A(titleRes | 1);
                // IconRes and subtitleRes go through A with no bit change, while actionRes skips A
                // entirely.
                int changed1 = o1.b_2.A(iconRes);
                int changed2 = o1.b_2.A(subtitleRes);
                // The argument order must match MainScreen exactly. The composer follows enabled,
                // then come the three values from A, then actionRes.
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
            case 1: {
                ((Integer) changedArg).intValue();
                // Identical to branch 0. An edit here must be copied into the other three
                // branches, or the result will depend on index.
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
            case 2: {
                ((Integer) changedArg).intValue();
                // Same computation as the other branches. The bit forced on titleRes is identical
                // across all of them.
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
            default: {
                ((Integer) changedArg).intValue();
                // The default branch also serves any negative index or any index above 2.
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

        // Returns unit whatever branch ran.
        return ct.c0_2.a;
    }
}
