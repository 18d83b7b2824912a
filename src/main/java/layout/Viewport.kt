package layout

/**
 * A viewport size in pixels, built by ProviderFactory kind 9.
 */
data class Viewport(val width: Int, val height: Int)
