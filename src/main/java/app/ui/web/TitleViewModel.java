/*
 * Holds the current page title as a state flow that starts as an empty string until a title is
 * received.
 */
package app.ui.web;

import androidx.lifecycle.ViewModel;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public class TitleViewModel extends ViewModel {
    public final MutableStateFlow title = StateFlowKt.MutableStateFlow("");
}
