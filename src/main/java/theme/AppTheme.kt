package theme

/** The user's theme choice as the app.x screens read it (the drawer's Themes: DarkThemeType). */
enum class AppTheme {
    Default,
    Light,
    Dark
}
