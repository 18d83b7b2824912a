package androidx.recyclerview.widget

/**
 * The obfuscated holder that the build merged into recyclerview's package: app comparators picked
 * by kind. Its only kinds, 17, 18 and 19 (SupplierFactory's size and duration buckets), order the
 * (threshold, label) pairs by their threshold.
 */
class q_2(@JvmField val kind: Int) : Comparator<Pair<Long, String>> {

    override fun compare(a: Pair<Long, String>, b: Pair<Long, String>): Int = a.first.compareTo(b.first)
}
