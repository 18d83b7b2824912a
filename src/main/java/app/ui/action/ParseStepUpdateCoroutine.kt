/*
 * Starting after an initial 1.5 s wait, it repeats every 1.5 s: it maps the time elapsed since
 * parsingStartTime to a parse step, stores the step in enumRef and publishes that step's
 * description string to descStrResState. The loop runs until its coroutine is cancelled.
 */
package app.ui.action

import android.os.SystemClock
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableLongState
import kotlinx.coroutines.delay
import kotlin.jvm.internal.Ref

class ParseStepUpdateCoroutine(
    private val enumRef: Ref.ObjectRef<ParseState>,
    private val parsingStartTime: MutableLongState,
    private val descStrResState: MutableIntState
) {
    suspend operator fun invoke() {
        delay(1500)
        while (true) {
            // parsingStartTime must come from elapsedRealtime too, because the difference is only
            // meaningful on one clock.
            val curTime = android.os.SystemClock.elapsedRealtime()
            val step = ParseSteps.findStepByElapsed(curTime - parsingStartTime.longValue)
            enumRef.element = step
            val descStrRes = ParseSteps.getDescStrRes(enumRef.element)
            descStrResState.intValue = descStrRes
            delay(1500)
        }
    }
}
