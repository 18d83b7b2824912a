package lambdas

/**
 * A zero-argument function picked by [index]. The ad configs hand out index 17 as a value; nothing
 * in this program calls one, so invoking any index throws.
 */
class IndexedLambda(@JvmField val index: Int) : () -> Any? {
    override fun invoke(): Any? = throw IllegalArgumentException("IndexedLambda index $index")
}
