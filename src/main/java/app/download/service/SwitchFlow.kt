package app.download.service

import androidx.room.r_2
import app.prefs.SettingCollector
import app.ui.layout.TransformCollector
import kotlin.jvm.internal.u_2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SwitchFlow(
    private val upstream: Flow<Any?>,
    private val kind: Int
) : Flow<Any?> {

    /**
     * Each collect subscribes to upstream again; nothing is shared between collections.
     */
    override suspend fun collect(collector: FlowCollector<Any?>) {
        when (kind) {
            0 -> upstream.collect(TransformCollector<Any?>(collector, 10))
            1 -> {
                // A new u_2 is created per collect, so separate collections never share it.
                val taken = u_2()
                upstream.collect(r_2(taken, collector, 13))
            }
            2 -> upstream.collect(TransformCollector<Any?>(collector, 27))
            3 -> upstream.collect(TransformCollector<Any?>(collector, 28))
            4 -> upstream.collect(TransformCollector<Any?>(collector, 29))
            5 -> upstream.collect(SettingCollector<Any?>(collector, 0))
            6 -> upstream.collect(SettingCollector<Any?>(collector, 1))
            7 -> upstream.collect(SettingCollector<Any?>(collector, 2))
            else -> upstream.collect(SettingCollector<Any?>(collector, 3))
        }
    }
}
