/*
 * Builds a pattern lock: a top bar with back and a prompt over a pattern pad whose title and error
 * line follow a check result. PatternLockPad wraps the class form in a Column to get the
 * ColumnScope it needs. The class hands each drawn pattern through a PatternListener to its
 * content callback.
 */
package app.download.ui2

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import lockview.PatternLock
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.ui.text.font.FontWeight
import patternlock.PatternListener
import app.darktheme.defaultSchemeProvider as LocalDownloaderColors
import lanrimex.twitter.videoindir.savegif.twdown.R

class PatternLockScreen(
    val modeIndex: Int,
    val content: Function1<Any?, Any?>
) : @Composable (ColumnScope) -> Unit {

    @Composable
    override fun invoke(scope: ColumnScope) {
        // Theme colours and density are read once per composition and serve both the texts and the
        // pad.
        val snapshot = LocalDownloaderColors.current
        val baseDimen = LocalDensity.current.density
        // Both columns sit in the Box from the same top edge, so the pad's 180dp offset counts
        // from that top, not from below the texts.
        Box {
            Column(Modifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally) {
                Spacer(Modifier.height(150.dp))
                // Modes 0 and 1 get their own prompts, 2 and 4 share the confirm-to-continue text,
                // and 3 or any other value gets an empty title.
                val titleStr = when (modeIndex) {
                    0 -> stringResource(R.string.draw_unlock_pattern)
                    1 -> stringResource(R.string.draw_unlock_pattern_confirm)
                    2, 4 -> stringResource(R.string.unlock_pattern_confirm_to_continue)
                    else -> ""
                }
                Text(
                    text = titleStr,
                    modifier = Modifier.fillMaxWidth().padding(horizontal = 24.dp),
                    color = snapshot.mainText,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Medium,
                    textAlign = TextAlign.Center
                )
                Spacer(Modifier.height(12.dp))

                // The red error text shows only for mode 2; every other mode passes an empty
                // string.
                val errorStr = if (modeIndex == 2) stringResource(R.string.wrong_pattern) else ""
                Text(
                    text = errorStr,
                    color = Color(0xFFA61D24),
                    fontSize = 16.sp
                )
            }
            Column {
                Spacer(Modifier.height(180.dp))
                val patternModifier = Modifier.fillMaxWidth().aspectRatio(1.0f)
                // The pad colour depends only on isDarkTheme: one fixed colour for dark and
                // another for light.
                val lockColor = Color(if (snapshot.isDarkTheme) 0xFF4D4A4D else 0xFFCCCACC)
                // Multiplying by density turns 6 and 2 dp into pixels; at density 3 the pad gets
                // 18 and 6.
                PatternLock(
                    patternModifier,
                    snapshot.primary,
                    lockColor,
                    6 * baseDimen,
                    snapshot.primary,
                    baseDimen * 2.0f,
                    PatternListener(content)
                )
            }
        }
    }
}

/**
 * The private folder's lock page: a bar with back and the prompt, over [content] (the pattern
 * pad).
 */
@Composable
fun PatternLockScreen(
    modifier: Modifier,
    patternPart: String,
    onBack: () -> Unit,
    content: @Composable () -> Unit,
) {
    val colors = LocalDownloaderColors.current
    // fillMaxSize is added after the caller's modifier, so the page fills whatever space is left
    // after it.
    Column(modifier.fillMaxSize()) {
        androidx.compose.foundation.layout.Row(
            Modifier.fillMaxWidth().height(56.dp).padding(horizontal = 12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Only the 24dp arrow is clickable, and a tap just calls onBack.
            androidx.compose.foundation.Image(
                painter = androidx.compose.ui.res.painterResource(R.drawable.ic_back_arrow),
                contentDescription = stringResource(R.string.back),
                modifier = Modifier.size(24.dp).clickable { onBack() }
            )
            Text(text = patternPart, modifier = Modifier.padding(horizontal = 12.dp), color = colors.mainText, fontSize = 18.sp)
        }
        // content is placed under the 56dp bar, in the same column.
        content()
    }
}

/**
 * The pattern pad with its title for the check result [count] (0 set, 1 confirm, 2 wrong, 4
 * verify); a drawn pattern goes to [onPatternDrawn] as the dots' indices.
 */
@Composable
fun PatternLockPad(count: Int, onPatternDrawn: (List<Int>) -> Unit) {
    Column {
        // count becomes the class's modeIndex, so it decides both the title and whether the error
        // line shows.
        @Suppress("UNCHECKED_CAST")
        PatternLockScreen(count) { onPatternDrawn(it as List<Int>) }.invoke(this)
    }
}
