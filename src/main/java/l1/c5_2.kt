package l1

import androidx.compose.foundation.text.TextAutoSize
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.TextUnitType

/**
 * Obfuscated static holder of androidx.compose.material3.TextKt composables.
 */
object c5_2 {

    /**
     * material3 Text(text, modifier, color, autoSize, fontSize, fontStyle, fontWeight, fontFamily,
     * letterSpacing, textDecoration, textAlign, lineHeight, overflow, softWrap, maxLines, minLines,
     * onTextLayout, style) called in its compiled form: colours and text units packed in Longs, the
     * overflow as its Int, and bit i of [defaults] leaving parameter i at Text's default.
     */
    @JvmStatic
    fun c(
        text: String,
        modifier: Modifier?,
        color: Long,
        autoSize: TextAutoSize?,
        fontSize: Long,
        fontStyle: FontStyle?,
        fontWeight: FontWeight?,
        fontFamily: FontFamily?,
        letterSpacing: Long,
        textDecoration: TextDecoration?,
        textAlign: TextAlign?,
        lineHeight: Long,
        overflow: Int,
        softWrap: Boolean,
        maxLines: Int,
        minLines: Int,
        onTextLayout: ((TextLayoutResult) -> Unit)?,
        style: TextStyle?,
        composer: Composer,
        changed: Int,
        changed1: Int,
        defaults: Int,
    ) {
        fun isDefault(index: Int) = defaults and (1 shl index) != 0
        val content: @Composable () -> Unit = {
            Text(
                text = text,
                modifier = if (isDefault(1) || modifier == null) Modifier else modifier,
                color = if (isDefault(2)) Color.Unspecified else Color(color.toULong()),
                autoSize = if (isDefault(3)) null else autoSize,
                fontSize = if (isDefault(4)) TextUnit.Unspecified else textUnit(fontSize),
                fontStyle = if (isDefault(5)) null else fontStyle,
                fontWeight = if (isDefault(6)) null else fontWeight,
                fontFamily = if (isDefault(7)) null else fontFamily,
                letterSpacing = if (isDefault(8)) TextUnit.Unspecified else textUnit(letterSpacing),
                textDecoration = if (isDefault(9)) null else textDecoration,
                textAlign = if (isDefault(10)) null else textAlign,
                lineHeight = if (isDefault(11)) TextUnit.Unspecified else textUnit(lineHeight),
                overflow = if (isDefault(12)) TextOverflow.Clip else textOverflow(overflow),
                softWrap = if (isDefault(13)) true else softWrap,
                maxLines = if (isDefault(14)) Int.MAX_VALUE else maxLines,
                minLines = if (isDefault(15)) 1 else minLines,
                onTextLayout = if (isDefault(16)) null else onTextLayout,
                style = if (isDefault(17) || style == null) LocalTextStyle.current else style,
            )
        }
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit).invoke(composer, 1)
    }

    /** A TextUnit from its packed form: the unit type in bits 32-39, the value's float bits below. */
    private fun textUnit(packed: Long): TextUnit {
        val value = Float.fromBits(packed.toInt())
        return when (packed and 0xFF_0000_0000L) {
            0x1_0000_0000L -> TextUnit(value, TextUnitType.Sp)
            0x2_0000_0000L -> TextUnit(value, TextUnitType.Em)
            else -> TextUnit.Unspecified
        }
    }

    /** The TextOverflow whose Int value is [value] (a TextOverflow hashes as its Int). */
    private fun textOverflow(value: Int): TextOverflow =
        listOf(
            TextOverflow.Clip, TextOverflow.Ellipsis, TextOverflow.Visible,
            TextOverflow.StartEllipsis, TextOverflow.MiddleEllipsis,
        ).firstOrNull { it.hashCode() == value } ?: TextOverflow.Clip
}
