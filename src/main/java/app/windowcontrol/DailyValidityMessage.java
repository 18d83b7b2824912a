/*
 * Builds a log line for one window's daily valid duration check, but only when invoked. isValid
 * and currentTime are fixed at construction, while the window type, today's first show time and
 * the configured minutes are read at invoke time.
 */
package app.windowcontrol;

import com.synerix.android.downloader.scaffold.windowcontrol.WindowShowStatus;
import com.synerix.android.downloader.scaffold.windowcontrol.model.WindowShowConfig;

import functions.Function0;

public final class DailyValidityMessage implements Function0 {
    public final WindowShowStatus status;
    public final boolean isValid;
    public final long currentTime;
    public final WindowShowConfig showConfig;

    public DailyValidityMessage(WindowShowStatus status, boolean isValid, long currentTime, WindowShowConfig showConfig) {
        super();
        this.status = status;
        this.isValid = isValid;
        this.currentTime = currentTime;
        this.showConfig = showConfig;
    }

    @Override
    public final Object invoke() {
        WindowShowStatus status = this.status;
        String windowType = status.getWindowType();
        long todayFirstShowTime = status.getTodayFirstShowTime();
        int dailyValidDurationMin = this.showConfig.getDailyValidDurationMin();
        StringBuilder sb = new StringBuilder();
        sb.append(windowType);
        sb.append(" checkDailyValidDurationMin:");
        sb.append(this.isValid);
        sb.append(",currentTime:");
        sb.append(this.currentTime);
        sb.append("|todayFirstShowTime:");
        sb.append(todayFirstShowTime);
        sb.append("|dailyValidDurationMin:");
        // The text so far, ending in |dailyValidDurationMin:, is passed with the minutes and "min"
        // to a_2.h, and that call's return is the message. For example, type home, valid true,
        // time 1000 and first show 500 give home
        // checkDailyValidDurationMin:true,currentTime:1000|todayFirstShowTime:500|dailyValidDurationMin:
        // before the call.
        return com.tradplus.ads.common.serialization.parser.deserializer.a_2.h(dailyValidDurationMin, "min", sb);
    }
}
