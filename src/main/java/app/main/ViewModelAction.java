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

/**
 * View-model callbacks chosen by action. The default case returns a String, and every other case
 * returns Unit.
 */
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
                // Clears the input to an empty string rather than null.
                mainViewModel.inputUrl.k(null, "");
                return unit;
            case 1:
                pw.n1_2 inputUrlState = mainViewModel.inputUrl;
                // Only the first clip item is read. A missing clip, no items, or text that coerces
                // to null all leave the input empty.
                ClipData primaryClip = ((ClipboardManager) AnalyticsReporter.getAppContext().getSystemService("clipboard")).getPrimaryClip();
                if (primaryClip != null && primaryClip.getItemCount() > 0) {
                    CharSequence text = primaryClip.getItemAt(0).coerceToText(AnalyticsReporter.getAppContext());
                    clipText = "";
                    if (text != null) {
                        clipText = text.toString();
                    }
                } else {
                    clipText = "";
                }
                inputUrlState.j(clipText);
                return unit;
            case 2:
                pw.n1_2 retryState = mainViewModel.retryCount;
                // Adds one to retryCount. Action 12 does exactly the same.
                retryState.k(null, ((Number) retryState.getValue()).intValue() + 1);
                return unit;
            case 3:
                mainViewModel.festivalDialogState.k(null, Boolean.FALSE);
                return unit;
            case 4:
                mainViewModel.permissionDialogState.k(null, Boolean.FALSE);
                // Accepting closes the dialog, records acceptance and logs type true. Action 5
                // logs type false and only closes the dialog.
                mainViewModel.notificationAccepted.j(Boolean.TRUE);
                Analytics.logEvent("notification_click", dt.f0_2.J(new Pair[]{new Pair("type", Boolean.TRUE)}));
                return unit;
            case 5:
                Analytics.logEvent("notification_click", dt.f0_2.J(new Pair[]{new Pair("type", Boolean.FALSE)}));
                mainViewModel.permissionDialogState.k(null, Boolean.FALSE);
                return unit;
            case 6:
                mainViewModel.currentAppType.j(AppType.UNKNOWN);
                return unit;
            case 7:
                mainViewModel.isSocialAppSelected.k(null, Boolean.FALSE);
                return unit;
            case 8:
                DetectResult detectResult = (DetectResult) mainViewModel.parseResultState.flow.getValue();
                // With no parse result, pendingKeys is left untouched.
                if (detectResult != null) {
                    Iterable iterable = detectResult.entries;
                    ArrayList arrayList = new ArrayList();
                    for (Object entry : iterable) {
                        // Entries marked excluded never contribute keys.
                        if (!((VariantEntry) entry).excluded) {
                            arrayList.add(entry);
                        }
                    }
                    // An empty filtered list counts as no result, so pendingKeys is not changed in
                    // that case either.
                    if (arrayList.isEmpty()) {
                        arrayList = null;
                    }
                    // Stays true unless the loop reaches the end with every remaining entry
                    // completed.
                    boolean hasIncomplete = true;
                    if (arrayList != null) {
                        if (!arrayList.isEmpty()) {
                            Iterator it = arrayList.iterator();
                            while (true) {
                                if (!it.hasNext()) {
                                    hasIncomplete = false;
                                    break;
                                } else if (!((VariantEntry) it.next()).completed) {
                                    break;
                                }
                            }
                        }
                        // Pending keys cover the remaining entries unless every one of them is completed
                        if (hasIncomplete) {
                            PostDownloadManager postRepository = ServiceLocator.getPostRepository();
                            ArrayList keys = new ArrayList(dt.r_2.d0(arrayList, 10));
                            Iterator it2 = arrayList.iterator();
                            while (it2.hasNext()) {
                                // Keys come from every non-excluded entry, including ones already
                                // completed.
                                keys.add(((VariantEntry) it2.next()).media.key);
                            }
                            // Stored as a Set, so entries that share a media key add it only once.
                            Set set = dt.q_2.d1(keys);
                            postRepository.pendingKeys.k(null, set);
                        } else {
                            ServiceLocator.getPostRepository().pendingKeys.k(null, dt.a0_2.a);
                        }
                        return unit;
                    }
                }
                return unit;
            case 9:
                MainViewModel.resetShareState();
                Analytics.logEvent("download_page_close_click", null);
                ParseTrigger parseTrigger = ServiceLocator.getPostRepository().lastParseFrom;
                // Falls back to COPY_LINK when no earlier parse trigger was recorded.
                if (parseTrigger == null) {
                    parseTrigger = ParseTrigger.COPY_LINK;
                }
                PostDownloadManager.parseWithDefaults(ServiceLocator.getPostRepository(), null, parseTrigger, 0L, null, null, 61);
                return unit;
            case 10:
                mainViewModel.loadingState.k(null, Boolean.FALSE);
                return unit;
            case 11:
                mainViewModel.hasPermission.k(null, Boolean.FALSE);
                return unit;
            case 12:
                pw.n1_2 retryCountState = mainViewModel.retryCount;
                retryCountState.k(null, ((Number) retryCountState.getValue()).intValue() + 1);
                return unit;
            case 13:
                mainViewModel.hasPermission.k(null, Boolean.FALSE);
                return unit;
            default:
                // Returns selectedItems followed by " fetch user info again: ", e.g. a value "x"
                // gives "x fetch user info again: ".
                return StringUtils.concat(mainViewModel.selectedItems.getValue(), " fetch user info again: ");
        }
    }
}
