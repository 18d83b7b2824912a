package app.download.ui2;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import app.prefs.AppSettings;
import flows.ChannelKt;
import flows.CombinedFlow;
import flows.DerivedState;
import flows.HistoryFlow;
import flows.MutableState;
import app.actions.MappedFlow;
import oh.IoDispatcher;

/**
 * View model holding four text states and the flows derived from the
 * settings flow and those states.
 */
public final class DownloadViewModel extends ViewModel {

    public final MutableState nameState;
    public final MutableState urlState;
    public final MutableState pathState;
    public final MutableState titleState;

    public final DerivedState combinedState;

    // Combines combinedState with the url, path and name states.
    public final DerivedState filterState;

    public final DerivedState countState;

    {
        // All four text states start out empty.
        nameState = ChannelKt.createState("");
        urlState = ChannelKt.createState("");
        pathState = ChannelKt.createState("");
        titleState = ChannelKt.createState("");

        // This must be created before filterState and countState, since both read it. Its value is
        // null until the settings flow emits.
        combinedState = ChannelKt.stateIn(
                AppSettings.settingsFlow4,
                ViewModelKt.getViewModelScope(this),
                IoDispatcher.sharingStarted,
                null);

        // The sources are combined in the order combined, url, path, name, and titleState is not
        // one of them. The value starts at 5. All three flows share viewModelScope, so they stop
        // when the view model is cleared.
        filterState = ChannelKt.stateIn(
                new CombinedFlow(
                        new HistoryFlow[]{combinedState, urlState, pathState, nameState},
                        new PatternCheckCoroutine(5, null, 0)
                ),
                ViewModelKt.getViewModelScope(this),
                IoDispatcher.sharingStarted,
                5);

        // The value starts at 3 until the mapped flow emits.
        countState = ChannelKt.stateIn(
                new MappedFlow(combinedState, 3),
                ViewModelKt.getViewModelScope(this),
                IoDispatcher.sharingStarted,
                3);

    }
}
