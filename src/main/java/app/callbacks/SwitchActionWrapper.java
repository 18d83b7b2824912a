/*
 * Adapts a no-argument action so that invoking the wrapper runs it and always returns Unit. The
 * index picks the branch, but every branch ends the same way and differs only in its
 * preconditions. Index 4 tolerates a null action and skips it. Index 5 first reads
 * SubsManagementActivity.EXTRA_TAB_INDEX. Every other index, including those past 22, calls the
 * action directly.
 */
package app.callbacks;

import com.synerix.android.downloader.scaffold.ui.feature.vip.SubsManagementActivity;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

public final /* synthetic */ class SwitchActionWrapper implements Function0 {
    public final /* synthetic */ int index;
    /**
     * Run once per invoke; it is null-checked only under index 4, so a null action throws
     * NullPointerException under every other index.
     */
    public final /* synthetic */ Function0 action;

    public /* synthetic */ SwitchActionWrapper(int index, Function0 action) {
        this.index = index;
        this.action = action;
    }

    @Override
    public final Object invoke() {
        // The action's own return value is dropped and Unit is returned instead.
        Unit unit = Unit.INSTANCE;
        Function0 action = this.action;
        switch (this.index) {
            case 0:
                action.invoke();
                return unit;
            case 1:
                action.invoke();
                return unit;
            case 2:
                action.invoke();
                return unit;
            case 3:
                action.invoke();
                return unit;
            case 4:
                // This is the only branch where a missing action is allowed and simply does
                // nothing.
                if (action != null) {
                    action.invoke();
                }
                return unit;
            case 5:
                // Reading this static value forces SubsManagementActivity to load before the
                // action runs.
                int tabIndex = SubsManagementActivity.EXTRA_TAB_INDEX;
                action.invoke();
                return unit;
            case 6:
                action.invoke();
                return unit;
            case 7:
                action.invoke();
                return unit;
            case 8:
                action.invoke();
                return unit;
            case 9:
                action.invoke();
                return unit;
            case 10:
                action.invoke();
                return unit;
            case 11:
                action.invoke();
                return unit;
            case 12:
                action.invoke();
                return unit;
            case 13:
                action.invoke();
                return unit;
            case 14:
                action.invoke();
                return unit;
            case 15:
                action.invoke();
                return unit;
            case 16:
                action.invoke();
                return unit;
            case 17:
                action.invoke();
                return unit;
            case 18:
                action.invoke();
                return unit;
            case 19:
                action.invoke();
                return unit;
            case 20:
                action.invoke();
                return unit;
            case 21:
                action.invoke();
                return unit;
            case 22:
                action.invoke();
                return unit;
            // Any index without its own case behaves like the plain branches.
            default:
                action.invoke();
                return unit;
        }
    }
}
