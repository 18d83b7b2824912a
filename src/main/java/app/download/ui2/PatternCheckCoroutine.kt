package app.download.ui2

import app.detect.DetectResult
import app.detect.VariantEntry

class PatternCheckCoroutine() : suspend (Array<Any?>) -> Any? {

    /** The form the combine step is built in: five values (four flows and the continuation), kind 0. */
    constructor(arity: Int, continuation: Any?, kind: Int) : this()

    /** The four combined values in the order stored, hint, private hint, input. */
    override suspend fun invoke(values: Array<Any?>): Any? =
        check(values[0] as String?, values[1] as String, values[2] as String, values[3] as String)

    /**
     * Result codes: 0 none stored, 1 hint with no private hint, 2 mismatch, 3 match, 4 empty
     * input. A non-empty usePgHint is checked before the stored pattern.
     */
    suspend fun check(
        storedPattern: String?,
        usePgHint: String,
        privateHint: String,
        inputPattern: String
    ): Int {
        val hasHint = usePgHint.isNotEmpty()
        val privateHintEmpty = privateHint.isEmpty()

        return when {
            hasHint && privateHintEmpty -> 1
            hasHint && privateHint.isNotEmpty() -> {
                if (usePgHint == privateHint) 3 else 2
            }
            storedPattern == null || storedPattern.isEmpty() -> 0
            inputPattern.isEmpty() -> 4
            else -> {
                if (inputPattern == storedPattern) 3 else 2
            }
        }
    }

    suspend fun detect(
        data: DetectResult?,
        selectedIds: List<String>,
        paidCache: Map<String, Long>,
        unpaidSet: Set<String>
    ): DetectResult? {
        if (data == null) return null
        val variants = data.items

        val mappedVariants = variants.map { item ->
            val isSelected = selectedIds.any { it == item.variant.resourceUrl }
            // Missing sizes are filled from the cache, or 0 when not cached.
            val updatedItem = if (item.variant.fileSize <= 0L) {
                item.variant.copy(fileSize = paidCache[item.variant.resourceUrl] ?: 0L)
            } else {
                item.variant
            }
            // The entry holds the variant only: selection and the unpaid mark (unselected and in
            // unpaidSet) are kept beside the result, in the manager's pending keys.
            VariantEntry(updatedItem)
        }

        return DetectResult(data.title, data.author, mappedVariants, data.parseNode)
    }
}
