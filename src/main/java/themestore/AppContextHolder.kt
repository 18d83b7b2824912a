package themestore

import android.content.Context

/** The theme module's holder: the application context and the one theme component built over it. */
object AppContextHolder {
    /** Set by the theme activities before they read the component. */
    lateinit var context: Context

    private val component by lazy { ThemeComponent(context) }

    fun componentFor(): ThemeComponent = component
}
