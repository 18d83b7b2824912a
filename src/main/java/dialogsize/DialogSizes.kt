package dialogsize

/** Material3's dialog width bounds, in dp. */
object DialogSizes {
    const val minWidth = 280.0f
    const val maxWidth = 560.0f
}
