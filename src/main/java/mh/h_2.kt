package mh

/** The name that the compiled theme dialog (app/support2/ThemeDialog.kt) gives the theme type. */
typealias h_2 = app.darktheme.DarkThemeType
