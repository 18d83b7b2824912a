package app.statusbar

/**
 * The status bar height in pixels once read; 0 until then.
 */
object StatusBarCache {
    var height: Int = 0
}
