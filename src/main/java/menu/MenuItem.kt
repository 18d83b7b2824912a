package menu

/**
 * One row of the player's menu: its [icon] and [title] resources, the action [id] the menu hands
 * back on a click (ids name the action, not the list position), the target app's [appName] and
 * the title's format arguments where the row names an app, and whether it is [highlighted] (shown
 * as the share row).
 */
data class MenuItem(
    val icon: Int,
    val id: Int,
    val title: Int,
    val appName: String? = null,
    val titleFormatArgs: List<Any>? = null,
    val highlighted: Boolean = false,
)
