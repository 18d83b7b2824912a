package app.startup2

import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp

/** Holder of material3's ProgressIndicatorKt. */
object StartupTimer {
    /** CircularProgressIndicator(progress, modifier, color, strokeWidth, trackColor), colours packed. */
    @Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
    fun indicator(progress: Float, modifier: Modifier?, color: Long, strokeWidth: Float, trackColor: Long, composer: Composer, changed: Int) {
        val content: @Composable () -> Unit = {
            CircularProgressIndicator({ progress }, modifier ?: Modifier, Color(color.toULong()), Dp(strokeWidth), Color(trackColor.toULong()))
        }
        (content as (Composer, Int) -> Unit).invoke(composer, 1)
    }
}

/**
 * Holder of material3's Text as the build shortened it (no fontStyle, fontFamily, textDecoration
 * or onTextLayout); [defaults] counts the bits of the full parameter list.
 */
object TextKt {
    fun text(
        text: String, modifier: Modifier?, color: Long, fontSize: Long, fontWeight: FontWeight?, letterSpacing: Long,
        textAlign: TextAlign?, lineHeight: Long, overflow: Int, softWrap: Boolean, maxLines: Int, minLines: Int,
        style: TextStyle?, composer: Composer, changed: Int, defaults: Int,
    ) = l1.c5_2.c(
        text, modifier, color, null, fontSize, null, fontWeight, null, letterSpacing, null, textAlign, lineHeight,
        overflow, softWrap, maxLines, minLines, null, style, composer, changed, 0, (defaults and 7) or 8 or ((defaults shr 3) shl 4),
    )

    /** The same Text under the member name the compiled player screen calls (i2_2.a); material3's text is not null. */
    fun a(
        text: String?, modifier: Modifier?, color: Long, fontSize: Long, fontWeight: FontWeight?, letterSpacing: Long,
        textAlign: TextAlign?, lineHeight: Long, overflow: Int, softWrap: Boolean, maxLines: Int, minLines: Int,
        style: TextStyle?, composer: Composer, changed: Int, defaults: Int,
    ) = text(
        requireNotNull(text), modifier, color, fontSize, fontWeight, letterSpacing, textAlign, lineHeight, overflow, softWrap,
        maxLines, minLines, style, composer, changed, defaults,
    )
}

/** The Text holder under the name the compiled player screen imports. */
typealias i2_2 = TextKt
