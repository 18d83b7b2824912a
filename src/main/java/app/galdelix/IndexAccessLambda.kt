/*
 * Reads the list element at the given index, so an out-of-range index throws, then returns null.
 */
package app.galdelix

class IndexAccessLambda(
    private val items: List<*>,
    private val kind: Int
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        when (kind) {
            0 -> items[index]
            else -> items[index]
        }
        return null
    }
}
