package jc

/**
 * The consent setup LazyValueFactory 26 builds, with the two fields its compiled form sets: [a]
 * makes the consent request's parameters (LazyValueFactory 28); [f] is the merged function ep.f_2
 * of kind 15. Nothing in the tree reads them.
 */
class j_2 {
    @JvmField
    var f: Any? = null

    @JvmField
    var a: (() -> Any?)? = null
}
