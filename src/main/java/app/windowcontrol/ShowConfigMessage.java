/*
 * Builds the log line for one window show rule, but only when invoked; the check code given at
 * construction picks the rule. Every line starts with the window type, then the rule name and the
 * matched flag fixed at construction, then the configured value from showConfig and the matching
 * value from status, both read at invoke time. Codes 0 to 11 each have a branch, and any other
 * code, negative or above 11, takes the last one.
 */
package app.windowcontrol;

import com.synerix.android.downloader.scaffold.windowcontrol.WindowShowStatus;
import com.synerix.android.downloader.scaffold.windowcontrol.model.CustomIntervalDaysConfig;
import com.synerix.android.downloader.scaffold.windowcontrol.model.WindowShowConfig;
import com.bumptech.glide.e_2;

import functions.Function0;

public final class ShowConfigMessage implements Function0 {


    /**
     * Selects the branch in invoke; the constructor takes it as its last argument even though the
     * field is declared first.
     */
    public final int check;
    public final WindowShowStatus status;
    public final boolean matched;
    public final WindowShowConfig showConfig;


    public ShowConfigMessage(WindowShowStatus status, boolean matched, WindowShowConfig showConfig, int check) {
        this.check = check;
        this.status = status;
        this.matched = matched;
        this.showConfig = showConfig;

    }


    @Override
    public final Object invoke() {

        // For the countries rule, the value of e_2.D() is logged as currentCountry beside the
        // configured country string; a null configuration prints as null through string
        // concatenation.
        if(this.check == 0){
            String windowType = this.status.getWindowType();
            String currentCountry = e_2.D();
            String showCountries = this.showConfig.getShowCountries();

            return windowType + " checkShowCountries:" + this.matched + ",currentCountry:" + currentCountry + "|configCountries:" + showCountries;
        }
        else if (this.check == 1){
            // Example: type home, matched true, configured 3 and status 2 give home
            // checkLifecycleTimes:true,lifecycleTimes:3|currentLifecycleTime:2.
            WindowShowStatus status = this.status;
            String windowType = status.getWindowType();
            int lifecycleTimes = this.showConfig.getLifecycleTimes();
            int currentLifecycleTime = status.getCurrentLifecycleTime();

            return windowType + " checkLifecycleTimes:" + this.matched + ",lifecycleTimes:" + lifecycleTimes + "|currentLifecycleTime:" + currentLifecycleTime;
        }
        else if(this.check == 2){
            WindowShowStatus status = this.status;
            String windowType = status.getWindowType();
            int showDays = this.showConfig.getShowDays();
            // The configured show days are an int while the status count is a long; both print as
            // plain decimals.
            long showDays2 = status.getShowDays();

            return windowType + " checkShowDays:" + this.matched + ",ConfigShowDays:" + showDays + "|showDays:" + showDays2;
        }
        else if (this.check == 3){
            WindowShowStatus status = this.status;
            String windowType = status.getWindowType();
            int intervalDuration = this.showConfig.getIntervalDuration();
            // The interval duration and last show time are printed as raw numbers with no unit
            // added.
            long lastShowTime = status.getLastShowTime();

            return windowType + " checkIntervalDuration:" + this.matched + ",intervalDuration:" + intervalDuration + "|lastShowTime:" + lastShowTime;
        }
        else if(this.check == 4){
            WindowShowStatus status = this.status;
            String windowType = status.getWindowType();
            // The current time is taken when the message is built, so it can be later than the
            // moment the interval-days check ran.
            long currentTime = System.currentTimeMillis();
            long lastShowTime2 = status.getLastShowTime();
            int intervalDays = this.showConfig.getIntervalDays();

            StringBuilder sb = new StringBuilder();
            sb.append(windowType);
            sb.append(" checkIntervalDays:");
            sb.append(this.matched);
            sb.append(",currentTime:");
            sb.append(currentTime);
            sb.append("|lastShowTime:");
            sb.append(lastShowTime2);
            sb.append("|intervalDays:");

            return sb.append(intervalDays).toString();
        }
        else if (check == 5){
            String windowType = this.status.getWindowType();
            // The user id is read from the static WindowShowController.currentUserId at invoke
            // time, so it reflects the id at that moment, not when the check ran.
            String currentUserID = WindowShowController.currentUserId;
            String showUserIds = this.showConfig.getShowUserIds();

            return windowType + " checkShowUserIds:" + this.matched + ",currentUserId:" + currentUserID + "|configUserId:" + showUserIds;
        }
        else if(check == 6){
            WindowShowStatus status = this.status;
            String windowType = status.getWindowType();
            int intervalTimes = this.showConfig.getIntervalTimes();
            int blockTime = status.getBlockTime();

            return windowType + " checkIntervalTimes:" + this.matched + ",intervalTimes:" + intervalTimes + "|blockTime:" + blockTime;
        }
        else if(check == 7){
            WindowShowStatus status = this.status;
            String windowType = status.getWindowType();
            int dailyTimes = this.showConfig.getDailyTimes();
            // Pairs the configured daily count with the status count for the current day, for
            // example home checkDailyTimes:false,dailyTimes:3|currentDayTime:3.
            int currentDayTime = status.getCurrentDayTime();

            return windowType + " checkDailyTimes:" + this.matched + ",dailyTimes:" + dailyTimes + "|currentDayTime:" + currentDayTime;
        }
        else if(check == 8){
            WindowShowStatus status = this.status;
            String windowType = status.getWindowType();
            int maxRangDays = this.showConfig.getMaxRangDays();
            // firstShowTime is a long from status, printed raw beside the configured maxRangDays
            // under the label checkMaxRange.
            long firstShowTime = status.getFirstShowTime();

            return windowType + " checkMaxRange:" + this.matched + ",maxRangDays:" + maxRangDays + "|firstShowTime:" + firstShowTime;

        }
        else if(check == 9){
            WindowShowStatus status = this.status;
            String windowType = status.getWindowType();
            int showTimes = status.getShowTimes();
            // Codes 9 and 10 produce identical text, so the log line alone does not show which of
            // the two was used.
            int tryShowTimes = status.getTryShowTimes();
            String customIntervalTimes = this.showConfig.getCustomIntervalTimes();

            return windowType + " checkCustomIntervalTimes:" + this.matched + ",showTimes:" + showTimes + "|tryShowTimes:" + tryShowTimes + "|configTimes:" + customIntervalTimes;
        }
        else if(check == 10){
            WindowShowStatus status = this.status;
            String windowType = status.getWindowType();
            int showTimes = status.getShowTimes();
            int tryShowTimes = status.getTryShowTimes();
            String customIntervalTimes = this.showConfig.getCustomIntervalTimes();

            return windowType + " checkCustomIntervalTimes:" + this.matched + ",showTimes:" + showTimes + "|tryShowTimes:" + tryShowTimes + "|configTimes:" + customIntervalTimes;
        }
        else if (check == 11){
            WindowShowStatus status = this.status;
            String windowType = status.getWindowType();
            long showDays = status.getShowDays();
            long tryShowDays = status.getTryShowDays();
            // The config object is appended through StringBuilder.append(Object), so it prints via
            // its toString, or as null when absent.
            CustomIntervalDaysConfig customIntervalDaysConfig = this.showConfig.getCustomIntervalDaysConfig();

            StringBuilder sb = new StringBuilder();
            sb.append(windowType);
            sb.append(" checkCustomIntervalDaysByCount:");
            sb.append(this.matched);
            sb.append(",showDays:");
            sb.append(showDays);
            sb.append("|tryShowDays:");
            sb.append(tryShowDays);
            sb.append("|configDays:");

            return sb.append(customIntervalDaysConfig).toString();
        }
        else{
            // Any code other than 0 to 11 lands here. The text matches code 11, except that the
            // try-show-days value is labelled tryShowTimes.
            WindowShowStatus status = this.status;
            String windowType = status.getWindowType();
            long showDays = status.getShowDays();
            long tryShowDays = status.getTryShowDays();
            CustomIntervalDaysConfig customIntervalDaysConfig = this.showConfig.getCustomIntervalDaysConfig();

            StringBuilder sb = new StringBuilder();
            sb.append(windowType);
            sb.append(" checkCustomIntervalDaysByCount:");
            sb.append(this.matched);
            sb.append(",showDays:");
            sb.append(showDays);
            sb.append("|tryShowTimes:");
            sb.append(tryShowDays);
            sb.append("|configDays:");

            return sb.append(customIntervalDaysConfig).toString();

        }
    }

}
