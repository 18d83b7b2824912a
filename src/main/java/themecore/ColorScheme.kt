package themecore

/** A colour scheme of the theme options: the system bars' colour in light and in dark mode (ARGB). */
data class ColorScheme(val lightColor: Int, val darkColor: Int)
