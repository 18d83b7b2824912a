package patternlock

/** Hands a finished pattern (the dots' indices 0 to 8, in drawing order) to [onPattern]. */
class PatternListener(val onPattern: (Any?) -> Any?) {
    fun onComplete(ids: List<Int>) {
        onPattern(ids)
    }
}
