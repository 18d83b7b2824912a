package ya

/** Colours (ARGB) of an image placeholder: its colour and background in the light and the dark theme. */
class PlaceholderStyle(
    val lightColor: Int,
    val lightBackground: Int,
    val darkColor: Int,
    val darkBackground: Int,
    val flag: Boolean
)
