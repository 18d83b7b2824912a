package provider

/** The context of one ad platform (index 0 Admob, 1 TopOn, 2 TradPlus): its parsers by key. */
class ProviderContext(val index: Int) {
    val parsers: Map<Any?, Any?> = HashMap()
}
