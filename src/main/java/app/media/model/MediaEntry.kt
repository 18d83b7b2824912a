package app.media.model

/**
 * One row of the player's menu: its [icon] and [title] resources, the action [id] the menu hands
 * back on a click (ids name the action, not the list position), the target app's [appName] and
 * the title's format arguments where the row names an app, whether it is [highlighted] (shown
 * as the share row), and an icon drawn untinted in the dark theme ([darkIconRes], 0 for none: the
 * row's icon is tinted by the theme).
 */
data class MediaEntry(
    val icon: Int,
    @JvmField val id: Int,
    val title: Int,
    val appName: String? = null,
    val titleFormatArgs: List<Any>? = null,
    val highlighted: Boolean = false,
    val darkIconRes: Int = 0,
)

/** The menu row, as the compiled menu row (dt.AppHelpers.OverflowMenu) names it. */
typealias MenuModel = MediaEntry
