package app.download.ui2

import model.DetectResult
import model.VariantEntry

class PatternCheckCoroutine {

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
        val variants = data.variants

        val mappedVariants = variants.map { item ->
            val isSelected = selectedIds.any { it == item.variant.id }
            // Missing sizes are filled from the cache, or 0 when not cached.
            val updatedItem = if (item.variant.fileSize <= 0L) {
                item.variant.copy(fileSize = paidCache[item.variant.id] ?: 0L)
            } else {
                item.variant
            }
            // An item is marked unpaid only when it is unselected and its id is in unpaidSet.
            VariantEntry(updatedItem, isSelected, !isSelected && unpaidSet.contains(item.variant.id))
        }

        return data.copy(variants = mappedVariants)
    }
}
