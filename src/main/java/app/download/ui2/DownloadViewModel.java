/*
 * Keeps four string state flows, each starting as an empty string, and three flows derived from
 * them. Each derived flow is shared in the view model scope using FlowSharing's start policy.
 * combinedState mirrors the settings flow. filterState combines combinedState with the url, path
 * and name states through a PatternCheckCoroutine. countState maps combinedState through a
 * MappedFlow. All of these are built in the instance initializer, in declaration order.
 */
package app.download.ui2;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import app.prefs.AppSettings;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;
import app.actions.MappedFlow;
import app.coroutines.FlowSharing;

/**
 * View model holding four text states and the flows derived from the
 * settings flow and those states.
 */
public final class DownloadViewModel extends ViewModel {

    public final MutableStateFlow<String> nameState;
    public final MutableStateFlow<String> urlState;
    public final MutableStateFlow<String> pathState;
    public final MutableStateFlow<String> titleState;

    public final StateFlow<String> combinedState;

    // Combines combinedState with the url, path and name states.
    public final StateFlow<Integer> filterState;

    public final StateFlow<Integer> countState;

    {
        nameState = StateFlowKt.MutableStateFlow("");
        urlState = StateFlowKt.MutableStateFlow("");
        pathState = StateFlowKt.MutableStateFlow("");
        titleState = StateFlowKt.MutableStateFlow("");

        // This must be assigned before filterState and countState, because both read this field
        // while they are being built. Moving it after them would hand them a null source. Its
        // value is null until the settings flow emits.
        combinedState = FlowKt.stateIn(
                (Flow) AppSettings.INSTANCE.getSettingsFlow4(),
                ViewModelKt.getViewModelScope(this),
                FlowSharing.INSTANCE.getStarted(),
                null);

        // Holds 5 until the combined flow first emits.
        filterState = FlowKt.stateIn(
                (Flow) new CombinedFlow(
                        new Flow[]{combinedState, urlState, pathState, nameState},
                        new PatternCheckCoroutine(5, null, 0)
                ),
                ViewModelKt.getViewModelScope(this),
                FlowSharing.INSTANCE.getStarted(),
                5);

        // Holds 3 until the mapped flow emits. Like combinedState, it only updates while the
        // sharing policy keeps it collected.
        countState = FlowKt.stateIn(
                (Flow) new MappedFlow(combinedState, 3),
                ViewModelKt.getViewModelScope(this),
                FlowSharing.INSTANCE.getStarted(),
                3);

    }
}
