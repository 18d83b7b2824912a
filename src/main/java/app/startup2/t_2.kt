package app.startup2

/**
 * The compiled build's Material colour set (the order of Material's lightColors(): primary,
 * primaryVariant, secondary, secondaryVariant, background, surface, error, onPrimary, onSecondary,
 * onBackground, onSurface, onError), as packed Compose colour values. Compose Material (1) is not
 * on the build's class path, so its Colors class is not used here.
 */
class t_2(
    val primary: Long,
    val primaryVariant: Long,
    val secondary: Long,
    val secondaryVariant: Long,
    val background: Long,
    val surface: Long,
    val error: Long,
    val onPrimary: Long,
    val onSecondary: Long,
    val onBackground: Long,
    val onSurface: Long,
    val onError: Long
)
