package app.windowcontrol

import app.windowtype.WindowType
import com.synerix.android.downloader.scaffold.windowcontrol.WindowShowStatus
import kotlinx.coroutines.CoroutineScope

/** Loads the show status of a window (WindowShowController.loadStatus). */
class LoadStatusAction(private val windowType: WindowType) : suspend (CoroutineScope) -> WindowShowStatus {
    override suspend fun invoke(scope: CoroutineScope): WindowShowStatus =
        WindowShowController.manager.load(windowType)
}

/** Saves a status after a show was recorded on it. */
class RecordShowAction(private val status: WindowShowStatus) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        WindowShowController.manager.save(status)
    }
}

/** Saves a status after a blocked try was recorded on it. */
class RecordBlockAction(private val status: WindowShowStatus) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        WindowShowController.manager.save(status)
    }
}
