/*
 * A regex replacement callback that replaces each match with an empty string, keeping in
 * startIndex the start of the first match and in lineNumber the end of the latest match plus one;
 * both kinds behave the same.
 */
package app.ui.callbacks

import kotlin.jvm.internal.Ref

class LineCounterAction(
    val startIndex: Ref.IntRef,
    val lineNumber: Ref.IntRef,
    val kind: Int,
) : (MatchResult) -> CharSequence {
    override operator fun invoke(lineCounter: MatchResult): CharSequence = when (kind) {
        0 -> {
            // -1 marks that no match has been seen yet.
            if (startIndex.element == -1) {
                startIndex.element = lineCounter.range.first
            }
            lineNumber.element = lineCounter.range.last + 1
            ""
        }
        else -> {
            if (startIndex.element == -1) {
                startIndex.element = lineCounter.range.first
            }
            lineNumber.element = lineCounter.range.last + 1
            ""
        }
    }
}
