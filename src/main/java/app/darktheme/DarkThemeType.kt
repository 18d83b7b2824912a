package app.darktheme

/**
 * The user's theme choice, stored by name under "dark_theme_type". Default follows the system.
 */
enum class DarkThemeType {
    Default,
    Light,
    Dark
}
