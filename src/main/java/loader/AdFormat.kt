package loader

/** The formats a view ad loader renders: an anchored banner or a medium rectangle. */
enum class AdFormat {
    BANNER, MREC,
}
