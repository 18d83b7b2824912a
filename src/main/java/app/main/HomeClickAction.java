/*
 * Click handler that runs a wrapped action and reports the click according to kind. Kinds 0, 1, 2,
 * 5 and 6 log a fixed event name. Kind 3 reports a history show. Kind 4 and any other kind report
 * a more-function click, with "home" for 4 and "player" otherwise. Both constructors fill the same
 * three fields and differ only in parameter order.
 */
package app.main;

import app.analytics.PlayerAnalyticsTracker;

public final class HomeClickAction implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final PlayerAnalyticsTracker analytics;
    public final kotlin.jvm.functions.Function0 action;

    public HomeClickAction(PlayerAnalyticsTracker analytics, kotlin.jvm.functions.Function0 action, int kind) {
        this.kind = kind;
        this.analytics = analytics;
        this.action = action;
    }

    /**
     * Same fields as the other constructor, with action first. Either order works, and kind still
     * selects the branch in invoke.
     */
    public HomeClickAction(kotlin.jvm.functions.Function0 action, PlayerAnalyticsTracker analytics, int kind) {
        this.kind = kind;
        this.action = action;
        this.analytics = analytics;
    }

    @Override
    public final java.lang.Object invoke() {
        // Kinds 0 and 4 report before running the action. Every other kind runs the action first,
        // so an exception from the action skips their report.
        switch (this.kind) {
            case 0:
                // The plain event names are logged only while analytics.getVariant() is 0.
                switch (analytics.getVariant()) {
                    case 0:
                        PlayerAnalyticsTracker.logEvent("home_empty_open_click");
                        break;
                }
                this.action.invoke();
                return kotlin.Unit.INSTANCE;
            case 1:
                this.action.invoke();
                switch (analytics.getVariant()) {
                    case 0:
                        PlayerAnalyticsTracker.logEvent("home_top_open_click");
                        break;
                }
                return kotlin.Unit.INSTANCE;
            case 2:
                this.action.invoke();
                switch (analytics.getVariant()) {
                    case 0:
                        PlayerAnalyticsTracker.logEvent("home_guide_click");
                        break;
                }
                return kotlin.Unit.INSTANCE;
            case 3:
                this.action.invoke();
                // Unlike kinds 0, 1, 2, 5 and 6, this report does not depend on
                // analytics.getVariant().
                analytics.trackHistoryShow("home");

                return kotlin.Unit.INSTANCE;
            case 4:
                analytics.trackMoreFunctionClick("home");
                this.action.invoke();

                return kotlin.Unit.INSTANCE;
            case 5:
                this.action.invoke();
                switch (analytics.getVariant()) {
                    case 0:
                        PlayerAnalyticsTracker.logEvent("home_download_htd_click");
                        break;
                }
                return kotlin.Unit.INSTANCE;
            case 6:
                this.action.invoke();
                switch (analytics.getVariant()) {
                    case 0:
                        PlayerAnalyticsTracker.logEvent("home_download_open_click");
                        break;
                }
                return kotlin.Unit.INSTANCE;
            // Any kind outside 0 to 6 lands here and reports with "player" rather than "home".
            default:
                this.action.invoke();
                analytics.trackMoreFunctionClick("player");

                return kotlin.Unit.INSTANCE;
        }
    }
}
