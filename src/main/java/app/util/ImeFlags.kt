package app.util

import android.os.Build

/**
 * Whether editors declare stylus handwriting support (AppHelpers.configureEditorInfo): the
 * handwriting gesture lists of EditorInfo exist from Android 14 (API 34).
 */
object ImeFlags {
    @JvmStatic
    val isEnabled: Boolean
        get() = Build.VERSION.SDK_INT >= 34
}
