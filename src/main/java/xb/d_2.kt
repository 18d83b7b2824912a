package xb

import loader.AdFormat

/** The banner formats the ad units' loaders are made in (LazyValueFactory 22-25). */
object d_2 {
    /** A medium rectangle. */
    @JvmField
    val MREC = AdFormat.MREC

    /** An anchored banner. */
    @JvmField
    val Normal = AdFormat.BANNER
}
