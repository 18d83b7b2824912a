package app.media.model

/**
 * One share row of the player menu (AppHelpers.showShareMenu): the dark-theme [icon] (0 when the
 * item has none), the [fallbackIcon] tinted by the theme, and the label [textRes] (0 for no label)
 * formatted with [textArgs].
 */
data class ShareItem(
    val icon: Int,
    val fallbackIcon: Int,
    val textRes: Int,
    val textArgs: List<Any> = emptyList(),
)
