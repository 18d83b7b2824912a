/*
 * Returns a fixed log line for one window show check, chosen by index. Indexes 1 to 4 and 6 report
 * a rule as passing because it is not configured, and 0 and 5 report a failing check. Any other
 * index reports the daily duration check as passing because the window has not shown today.
 */
package app.windowcontrol;

import com.synerix.android.downloader.scaffold.windowcontrol.WindowShowStatus;

import functions.Function0;

public final class WindowStatusMessage implements Function0 {

    public final int index;
    public final WindowShowStatus status;

    public WindowStatusMessage(WindowShowStatus status, int index) {
        this.index = index;
        this.status = status;
    }

    // Builds the log message for the selected show check
    @Override
    public final Object invoke() {

        if (index == 0) {
            return this.status.getWindowType() + " checkDailyValidDurationMin:false|containReadyStatus:false|today not show, no need to check";
        }
        else if (index == 1) {
            return this.status.getWindowType() + " checkShowCountries:true|notConfigured";
        }
        else if (index == 2) {
            return this.status.getWindowType() + " checkShowUserIds:true|notConfigured";
        }
        else if (index == 3) {
            return this.status.getWindowType() + " checkCustomIntervalTimes:true|notConfigured";
        }
        else if (index == 4) {
            return this.status.getWindowType() + " checkStartTimeMinThreshold:true|notConfigured";
        }
        else if (index == 5) {
            WindowShowStatus status = this.status;
            // The only branch that logs a status value; todayFirstTryShowTime is read when the
            // message is built, not when the check ran.
            return status.getWindowType() + " checkStartTimeMinThreshold:false|todayFirstTryShowTime:" + status.getTodayFirstTryShowTime();
        }
        else if (index == 6) {
            return this.status.getWindowType() + " checkDailyValidDurationMin:true|notConfigured";
        }
        else {
            // Shares the today-not-show text with index 0 but logs true instead of false and
            // leaves out containReadyStatus.
            return this.status.getWindowType() + " checkDailyValidDurationMin:true|today not show, no need to check";
        }
    }
}
