/*
 * Watches the WorkInfo updates of one log upload and logs each one under the FileUploader tag.
 * Once the work reaches SUCCEEDED or FAILED it removes itself from the LiveData, so later updates
 * are not seen; on FAILED with deleteOnFail set it calls LogUploader.upload again for the same
 * path with false.
 */
package log.upload;

import android.app.Application;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import app.download.state.DeferredProvider;

import app.log.AnalyticsHolder;
import app.log.AnalyticsLogger;

import androidx.work.WorkInfo;
import androidx.work.WorkInfo.State;

public final class UploadStateObserver implements Observer {

    public final LiveData liveData;

    public final boolean deleteOnFail;

    public final Application application;

    public final String filePath;

    public UploadStateObserver(LiveData liveData, boolean deleteOnFail, Application application, String filePath) {
        this.liveData = liveData;
        this.deleteOnFail = deleteOnFail;
        this.application = application;
        this.filePath = filePath;
    }

    @Override
    public final void onChanged(Object obj) {
        WorkInfo workInfo = (WorkInfo) obj;
        AnalyticsLogger analyticsLogger = AnalyticsHolder.instance;
        analyticsLogger.tag("FileUploader");
        analyticsLogger.log(new DeferredProvider(workInfo, 24));
        // A null WorkInfo matches neither state, so the observer stays attached and keeps
        // receiving updates.
        if ((workInfo != null ? workInfo.getState() : null) == State.SUCCEEDED || (workInfo != null ? workInfo.getState() : null) == State.FAILED) {
            this.liveData.removeObserver(this);
        }
        if ((workInfo != null ? workInfo.getState() : null) == State.FAILED && this.deleteOnFail) {
            LogUploader.upload(this.application, this.filePath, false);
        }
    }
}
