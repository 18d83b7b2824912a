/*
 * Forwards each block, with the stored items and collected map, to source.e.
 */
package app.ui2

class CollectorLambda(
    val source: c4.q_2,
    val items: List<*>,
    val collected: LinkedHashMap<*, *>,
    val kind: Int,
) : (x2.b1_2) -> Unit {
    override fun invoke(block: x2.b1_2) {
        source.e(block, items, collected)
    }
}
