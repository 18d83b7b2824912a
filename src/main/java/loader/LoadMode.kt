package loader

/** How a banner slot loads (AdSlotConfig.mode); Normal is the plain load the slots make. */
enum class LoadMode {
    Normal,
}
