/*
 * Recomposition callback for MainScreen.MainScaffold. It keeps the modifier, the view model, seven
 * click callbacks (back, paste, download, settings, share, history, help) and the content lambda.
 * It passes them all back to MainScaffold with the Composer it is given. In that call, the history
 * and help callbacks come after content, in the same order as the constructor.
 */
package app.main;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import app.screen.MainScreen;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ScaffoldInvoker implements Function2 {
    public final Modifier modifier;
    public final MainViewModel viewModel;
    public final Function0 onBackClick;
    public final Function0 onPasteClick;
    public final Function0 onDownloadClick;
    public final Function0 onSettingsClick;
    public final Function0 onShareClick;
    public final Function2 content;
    public final Function0 onHistoryClick;
    public final Function0 onHelpClick;

    /**
     * The trailing flags argument is not stored, so it has no effect on what invoke passes.
     */
    public ScaffoldInvoker(Modifier modifier, MainViewModel mainViewModel, Function0 onBackClick, Function0 onPasteClick, Function0 onDownloadClick, Function0 onSettingsClick, Function0 onShareClick, Function2 content, Function0 onHistoryClick, Function0 onHelpClick, int flags) {
        this.modifier = modifier;
        this.viewModel = mainViewModel;
        this.onBackClick = onBackClick;
        this.onPasteClick = onPasteClick;
        this.onDownloadClick = onDownloadClick;
        this.onSettingsClick = onSettingsClick;
        this.onShareClick = onShareClick;
        this.content = content;
        this.onHistoryClick = onHistoryClick;
        this.onHelpClick = onHelpClick;
    }

    @Override
    public final Object invoke(Object composerValue, Object changedValue) {
        Composer composer = (Composer) composerValue;
        ((Integer) changedValue).getClass();
        // The changed value always comes from the fixed 65, whatever flags the constructor
        // received or the incoming integer holds.
        int changed = o1.b_2.A(65);
        Function0 historyClick = this.onHistoryClick;
        Function0 helpClick = this.onHelpClick;
        MainScreen.MainScaffold(this.modifier, this.viewModel, this.onBackClick, this.onPasteClick, this.onDownloadClick, this.onSettingsClick, this.onShareClick, this.content, historyClick, helpClick, composer, changed);
        return Unit.INSTANCE;
    }
}
