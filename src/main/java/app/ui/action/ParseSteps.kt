/*
 * Holds an ordered timeline of parse steps, each with a duration and a description string, and
 * answers two lookups over it: which step an elapsed time falls in, and which string describes a
 * step. The list is filled once in init, and both lookups walk it in insertion order, so that
 * order defines the timeline.
 */
package app.ui.action

import lanrimex.twitter.videoindir.savegif.twdown.R

object ParseSteps {
    val steps = ArrayList<ParseStepInfo>()

    init {
        steps.add(ParseStepInfo(ParseState.PARSING_1, 2000, R.string.parsing_step_1))
        steps.add(ParseStepInfo(ParseState.PARSING_2, 2000, R.string.parsing_step_2))
        steps.add(ParseStepInfo(ParseState.PARSING_3, 2000, R.string.parsing_step_3))

        steps.add(ParseStepInfo(ParseState.PARSING_4, 2671, R.string.parsing_step_4))
        steps.add(ParseStepInfo(ParseState.PARSING_5, 3239, R.string.parsing_step_5))
        steps.add(ParseStepInfo(ParseState.PARSING_6, 3931, R.string.parsing_step_6))
        steps.add(ParseStepInfo(ParseState.PARSING_7, 4771, R.string.parsing_step_7))
        steps.add(ParseStepInfo(ParseState.PARSING_8, 5788, R.string.parsing_step_8))
        steps.add(ParseStepInfo(ParseState.PARSING_9, 7020, R.string.parsing_step_9))
        steps.add(ParseStepInfo(ParseState.PARSING_10, 8513, R.string.parsing_step_10))
        steps.add(ParseStepInfo(ParseState.PARSING_11, 10329, R.string.parsing_step_11))
        steps.add(ParseStepInfo(ParseState.PARSING_12, 12532, R.string.parsing_step_12))
        steps.add(ParseStepInfo(ParseState.PARSING_13, 15201, R.string.parsing_step_13))
    }

    /**
     * Linear search by state; any state not in the list, such as STATUS_FINISH, falls back to the
     * last step's string.
     */
    fun getDescStrRes(step: ParseState): Int {
        steps.forEach {
            if (it.step == step) {
                return it.descStrRes
            }
        }
        return R.string.parsing_step_13
    }

    /**
     * Durations add up to step end times: below 2000 ms gives PARSING_1, exactly 2000 gives
     * PARSING_2 because the test is strict, and 6000 to 8670 gives PARSING_4. At 79995 ms or more
     * it returns STATUS_FINISH.
     */
    fun findStepByElapsed(timeMillis: Long): ParseState {
        var cTime = 0L
        steps.forEach {
            cTime += it.gapTimeMillsSec
            if (timeMillis < cTime) {
                return it.step
            }
        }
        return ParseState.STATUS_FINISH
    }
}
