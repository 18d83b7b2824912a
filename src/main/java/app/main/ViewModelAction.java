/*
 * Click and dialog actions for MainViewModel, chosen by the action code stored at construction.
 * Most codes write one state flow, for example to clear the URL, hide a dialog or bump the retry
 * count. Code 1 reads the clipboard, codes 4 and 5 also log analytics, and code 9 restarts
 * parsing. Every listed code returns Unit, while the default branch returns a string.
 */
package app.main;

import android.content.ClipData;
import android.content.ClipboardManager;

import app.analytics3.Analytics;
import app.detect.DetectResult;
import app.detect.VariantEntry;
import app.flow.PostDownloadManager;
import app.http.AnalyticsReporter;
import app.parse.ParseTrigger;
import app.services2.ServiceLocator;
import app.text.StringUtils;

import com.synerix.android.downloader.scaffold.common.socialapp.AppType;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Set;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class ViewModelAction implements Function0<Object> {
    public final int action;
    public final MainViewModel viewModel;

    public ViewModelAction(MainViewModel mainViewModel, int action) {
        this.action = action;
        this.viewModel = mainViewModel;
    }

    @Override
    public final Object invoke() {
        String clipText;
        Unit unit = Unit.INSTANCE;
        MainViewModel mainViewModel = this.viewModel;
        switch (this.action) {
            case 0:
                // Code 0 clears the URL field to the empty string.
                mainViewModel.getInputUrl().setValue("");
                return unit;
            case 1:
                MutableStateFlow inputUrlState = mainViewModel.getInputUrl();
                // The clipboard service is looked up from the application context on each call.
                ClipData primaryClip = ((ClipboardManager) AnalyticsReporter.getAppContext().getSystemService("clipboard")).getPrimaryClip();
                // A missing clip, a clip with zero items, or an item that coerces to null leaves
                // the field empty; otherwise the first item's text replaces whatever was typed.
                if (primaryClip != null && primaryClip.getItemCount() > 0) {
                    CharSequence text = primaryClip.getItemAt(0).coerceToText(AnalyticsReporter.getAppContext());
                    clipText = "";
                    if (text != null) {
                        clipText = text.toString();
                    }
                } else {
                    clipText = "";
                }
                inputUrlState.setValue(clipText);
                return unit;
            // Codes 2 and 12 each add one to the retry count, so 3 becomes 4; the new value is
            // boxed as an Integer.
            case 2:
                MutableStateFlow retryState = mainViewModel.getRetryCount();
                retryState.setValue(((Number) retryState.getValue()).intValue() + 1);
                return unit;
            case 3:
                // Code 3 hides the festival dialog.
                mainViewModel.getFestivalDialogState().setValue(Boolean.FALSE);
                return unit;
            // Code 4 closes the permission dialog, records that notifications were accepted and
            // logs notification_click with type true.
            case 4:
                mainViewModel.getPermissionDialogState().setValue(Boolean.FALSE);
                mainViewModel.getNotificationAccepted().setValue(Boolean.TRUE);
                Analytics.logEvent("notification_click", dt.f0_2.J(new Pair[]{new Pair("type", Boolean.TRUE)}));
                return unit;
            // Code 5 logs type false and closes the dialog without touching the
            // notification-accepted state.
            case 5:
                Analytics.logEvent("notification_click", dt.f0_2.J(new Pair[]{new Pair("type", Boolean.FALSE)}));
                mainViewModel.getPermissionDialogState().setValue(Boolean.FALSE);
                return unit;
            // Code 6 resets the selected app type to AppType.UNKNOWN, and code 7 clears the
            // social-app selection.
            case 6:
                mainViewModel.getCurrentAppType().setValue(AppType.UNKNOWN);
                return unit;
            case 7:
                mainViewModel.isSocialAppSelected().setValue(Boolean.FALSE);
                return unit;
            // Kind 8 (select every variant of the result) read the old detection model's excluded,
            // completed and media fields, which the present DetectResult does not have; nothing
            // constructs kind 8.
            case 9:
                // Code 9 resets the share state, logs the close click and then starts parsing
                // again.
                MainViewModel.resetShareState();
                Analytics.logEvent("download_page_close_click", null);
                ParseTrigger parseTrigger = ServiceLocator.getPostRepository().getLastParseFrom();
                // When no last trigger is recorded, the restart is attributed to COPY_LINK.
                if (parseTrigger == null) {
                    parseTrigger = ParseTrigger.COPY_LINK;
                }
                ServiceLocator.getPostRepository().startParse(null, parseTrigger, true, 0L, null, null);
                return unit;
            // Code 10 ends the loading state.
            case 10:
                mainViewModel.getLoadingState().setValue(Boolean.FALSE);
                return unit;
            // Codes 11 and 13 both clear hasPermission.
            case 11:
                mainViewModel.getHasPermission().setValue(Boolean.FALSE);
                return unit;
            case 12:
                MutableStateFlow retryCountState = mainViewModel.getRetryCount();
                retryCountState.setValue(((Number) retryCountState.getValue()).intValue() + 1);
                return unit;
            case 13:
                mainViewModel.getHasPermission().setValue(Boolean.FALSE);
                return unit;
            // Code 8 and any code not listed above return the result of StringUtils.concat on the
            // selected items value and a fixed message, instead of Unit.
            default:
                return StringUtils.concat(mainViewModel.getSelectedItems().getValue(), " fetch user info again: ");
        }
    }
}
