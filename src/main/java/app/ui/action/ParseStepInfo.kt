/*
 * Pairs a parse state with its duration in milliseconds and its description string.
 */
package app.ui.action

data class ParseStepInfo(
    val step: ParseState,
    val gapTimeMillsSec: Int,
    val descStrRes: Int
)
