package fy

import androidx.compose.foundation.clickable
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.constraintlayout.compose.ConstraintLayout
import kotlinx.coroutines.flow.StateFlow
import ui.player.PlaybackProgressContent
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/**
 * Obfuscated static holder (functions of several libraries merged by the build).
 */
object a_2 {

    /**
     * modifier.clickable(enabled, onClickLabel, onClick) in its compiled default form: mask bit 1
     * leaves onClickLabel at null, bit 2 leaves enabled at true (bit 4 is the role, always the default).
     */
    @JvmStatic
    fun J(modifier: Modifier, onClickLabel: String?, enabled: Boolean, onClick: () -> Unit, mask: Int): Modifier =
        modifier.clickable(
            enabled = if (mask and 2 != 0) true else enabled,
            onClickLabel = if (mask and 1 != 0) null else onClickLabel,
            onClick = onClick,
        )

    /**
     * flow.collectAsState(context) in its compiled form: bit 0 of mask (or no context) leaves the
     * context at its default.
     */
    @JvmStatic
    fun <T> u(flow: StateFlow<T>, context: CoroutineContext?, composer: Composer, changed: Int, mask: Int): State<T> {
        lateinit var state: State<T>
        val content: @Composable () -> Unit = {
            state = flow.collectAsState(if (mask and 1 != 0 || context == null) EmptyCoroutineContext else context)
        }
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit).invoke(composer, 1)
        return state
    }

    /**
     * The music player's progress, in its compiled form: a ConstraintLayout of PlaybackProgressContent
     * (the slider at [progress] 0..1, seeking through [onSeek], [onSeekFinished] when the drag ends,
     * and the position and duration in ms below it).
     */
    @JvmStatic
    fun h(
        modifier: Modifier, progress: Float, position: Long, duration: Long, onSeek: (Float) -> Unit,
        onSeekFinished: () -> Unit, composer: Composer, changed: Int,
    ) {
        val content: @Composable () -> Unit = {
            ConstraintLayout(modifier) {
                PlaybackProgressContent(remember { mutableStateOf(Unit) }, this, progress, onSeek, onSeekFinished, position, duration)
            }
        }
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit).invoke(composer, 1)
    }
}
