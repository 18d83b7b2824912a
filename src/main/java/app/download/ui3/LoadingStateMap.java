/*
 * Builds, once at class load, a table indexed by LoadingState ordinal that gives each of eight
 * states a case number from 1 to 8. The array is sized from the runtime enum, so any constant not
 * listed keeps 0.
 */
package app.download.ui3;

import com.synerix.android.downloader.downloading.data.LoadingState;

// Maps each LoadingState ordinal to the case index used when switching on it.
public abstract class LoadingStateMap {
    public static final int[] $SwitchMap$com$synerix$android$downloader$downloading$data$LoadingState;

    static {
        int[] is = new int[LoadingState.values().length];
        try {
            // Each assignment has its own try, so a constant absent at run time only skips its own
            // slot; for example, PARSING still maps to 1 and PARSE_SUCCESS to 8.
            is[LoadingState.PARSING.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[LoadingState.UNKNOWN.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is[LoadingState.PARSE_FAILED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            is[LoadingState.DOWNLOAD_FAILED.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            is[LoadingState.LOCAL_FILE_DELETED.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            is[LoadingState.DOWNLOAD_PAUSED.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            is[LoadingState.DOWNLOADING.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            is[LoadingState.PARSE_SUCCESS.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$synerix$android$downloader$downloading$data$LoadingState = is;
    }
}
