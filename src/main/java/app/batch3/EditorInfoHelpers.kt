package app.batch3

import android.view.inputmethod.PreviewableHandwritingGesture
import androidx.compose.ui.text.intl.Locale

/*
 * Small conversions AppHelpers.configureEditorInfo hands to EditorInfo.
 */

/**
 * The gesture classes of the preview list as the Set that
 * EditorInfo.setSupportedHandwritingGesturePreviews takes.
 */
fun toPreviewSet(
    gestures: Array<out Class<out PreviewableHandwritingGesture>>,
): Set<Class<out PreviewableHandwritingGesture>> = gestures.toSet()

/** The java.util.Locale a Compose locale stands for (EditorInfo.hintLocales takes those). */
fun Locale.toJavaLocale(): java.util.Locale = platformLocale
