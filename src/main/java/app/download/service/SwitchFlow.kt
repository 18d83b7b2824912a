/*
 * Wraps an upstream flow and, on each collect, collects it again through a collector chosen by
 * kind. Kinds 0, 2, 3 and 4 wrap the downstream collector in a TransformingCollector, and 5 to 7
 * wrap it in a SettingCollector. Any other kind, 1 included, uses a SettingCollector with 3.
 */
package app.download.service

import app.prefs.SettingCollector
import app.ui.layout.TransformingCollector
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SwitchFlow(
    private val upstream: Flow<Any?>,
    private val kind: Int
) : Flow<Any?> {

    override suspend fun collect(collector: FlowCollector<Any?>) {
        when (kind) {
            0 -> upstream.collect(TransformingCollector(collector, 10))
            2 -> upstream.collect(TransformingCollector(collector, 27))
            3 -> upstream.collect(TransformingCollector(collector, 28))
            4 -> upstream.collect(TransformingCollector(collector, 29))
            5 -> upstream.collect(SettingCollector(collector, 0))
            6 -> upstream.collect(SettingCollector(collector, 1))
            7 -> upstream.collect(SettingCollector(collector, 2))
            else -> upstream.collect(SettingCollector(collector, 3))
        }
    }
}
