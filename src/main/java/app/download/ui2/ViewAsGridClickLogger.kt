/*
 * Logs a view_as_grid_click event with the current layout as Grid or List, only when the tracker's
 * type is 0. The setting is read synchronously through AppSettings, so the event carries the value
 * stored when the coroutine runs.
 */
package app.download.ui2

import app.analytics.PlayerAnalyticsTracker
import app.analytics3.Analytics
import params.EventParams as ParamsBuilder
import app.ui.callbacks.put
import app.prefs.AppSettings
import kotlinx.coroutines.CoroutineScope

internal class ViewAsGridClickLogger(val tracker: PlayerAnalyticsTracker) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope) {
    // The cast throws if the stored value is not a Boolean.
    val globalGridMode = AppSettings.syncSetting(
            "view_as_grid"
    ) as Boolean
    if (tracker.type == 0) {
      Analytics.logEvent(
              "view_as_grid_click",
              ParamsBuilder().apply {
                put(
                        "type",
                        if (globalGridMode) {
                          "Grid"
                        } else {
                          "List"
                        },
                )
              }.bundle,
      )
    }
  }
}
