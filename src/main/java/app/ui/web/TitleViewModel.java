package app.ui.web;

import androidx.lifecycle.ViewModel;

import flow.ChannelKt;
import flow.MutableState;

public final class TitleViewModel extends ViewModel {
    public final MutableState title = ChannelKt.stateOf("");
}
