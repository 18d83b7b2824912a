package app.darktheme

import androidx.compose.runtime.CompositionLocal
import androidx.compose.ui.graphics.ColorFilter

/**
 * The composition local of the app's colours, as compiled Java code reads it.
 */
object DownloaderColorSchemes {
    /** The scheme the enclosing theme supplies (defaultSchemeProvider). */
    @JvmField
    val localColors: CompositionLocal<DownloaderColorScheme> = defaultSchemeProvider

    /** The same local, under the name compiled Kotlin code reads. */
    val local: CompositionLocal<DownloaderColorScheme>
        get() = localColors

    /** The same local, under the name the compiled player screen's menu row reads. */
    val localColorScheme: CompositionLocal<DownloaderColorScheme>
        get() = localColors

    /** The tint of the scheme's icons (darkIconTint, none in the light scheme). */
    @JvmStatic
    fun iconColorFilter(scheme: DownloaderColorScheme): ColorFilter? = scheme.darkIconTint()

    /** The scheme's activityBg as a packed colour, for Java callers. */
    @JvmStatic
    fun activityBg(scheme: DownloaderColorScheme): Long = scheme.activityBg.value.toLong()
}
