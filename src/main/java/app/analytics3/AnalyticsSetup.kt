package app.analytics3

import android.content.Context
import app.parser.ModuleConfig

/**
 * Whether the parse module may log analytics events: set once App has handed it the application
 * and its event hook (ModuleConfig).
 */
object AnalyticsSetup {
    val context: Context?
        get() = ModuleConfig.application

    val tracker: Any?
        get() = ModuleConfig.eventHook
}
