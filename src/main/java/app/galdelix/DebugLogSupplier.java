/*
 * Message builder for debug logging: invoke joins a fixed label chosen by index with the stored
 * boolean, so the text is built only when invoke runs, not at construction. Two labels also read
 * live data at that moment, the calling thread's name and the process lifecycle state.
 */
package app.galdelix;

import app.purchase.vip.PurchaseFacade;
import kotlin.jvm.functions.Function0;

public final class DebugLogSupplier implements Function0 {
    public final int index;
    public final boolean flag;

    /**
     * mode becomes index and picks the label in invoke; 7 and above fall through to the feedback
     * label.
     */
    public DebugLogSupplier(boolean value, int mode) {
        this.index = mode;
        this.flag = value;
    }

    @Override
    public Object invoke() {
        boolean value = flag;
        String result;

        switch (index) {
            case 0:
                result = " can load more: " + value;
                return result;

            case 1:
                result = "batch ad reward start show: " + value;
                return result;

            case 2:
                result = "current delete: " + value;
                return result;

            case 3:
                result = " delete big file: " + value;
                return result;

            case 4: {
                String tag = PurchaseFacade.TAG;
                // The thread calling invoke is named, not the one that built the supplier; with
                // true on the main thread the text ends isVip=true, thread=main.
                Thread current = Thread.currentThread();
                String threadName = current.getName();

                result = "m:: init: entitlementListener.isVip=" + value + ", thread=" + threadName;
                return result;
            }
            case 5: {
                // The lifecycle state is read when invoke runs, so it shows the state at logging
                // time next to the stored flag, and the two can disagree.
                Object appState = androidx.lifecycle.ProcessLifecycleOwner.get().getLifecycle().getCurrentState();
                result = "checkAppForeground: isAppForeground=" + value + "(" + appState + ")";
                return result;
            }


            case 6: {
                String label = "vipObserver: it: ";
                result = label + value;
                return result;
            }
            // Any index from 7 up yields the feedback label followed by the flag.
            default: {
                String label = "FeedbackHelper:: feedback repost = ";
                result = label + value;
                return result;
            }
        }
    }
}
