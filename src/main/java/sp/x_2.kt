package sp

import androidx.compose.foundation.gestures.FlingBehavior
import androidx.compose.foundation.gestures.ScrollableDefaults
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Obfuscated static holder (functions of several libraries merged by the build).
 */
object x_2 {

    /**
     * LazyRow(modifier, state, contentPadding, reverseLayout, horizontalArrangement,
     * verticalAlignment, flingBehavior, userScrollEnabled, content) called in its compiled form:
     * bit i of [defaults] leaves parameter i at LazyRow's default, so a defaulted argument may be
     * passed as anything (the compiled callers pass null).
     */
    @JvmStatic
    fun f(
        modifier: Modifier?,
        state: Any?,
        contentPadding: Any?,
        reverseLayout: Any?,
        horizontalArrangement: Any?,
        verticalAlignment: Any?,
        flingBehavior: Any?,
        userScrollEnabled: Any?,
        content: (LazyListScope) -> Unit,
        composer: Composer,
        changed: Int,
        defaults: Int,
    ) {
        fun isDefault(index: Int) = defaults and (1 shl index) != 0
        val row: @Composable () -> Unit = {
            LazyRow(
                modifier = if (isDefault(0) || modifier == null) Modifier else modifier,
                state = if (isDefault(1)) rememberLazyListState() else state as LazyListState,
                contentPadding = if (isDefault(2)) PaddingValues(0.dp) else contentPadding as PaddingValues,
                reverseLayout = if (isDefault(3)) false else reverseLayout as Boolean,
                horizontalArrangement = if (isDefault(4)) Arrangement.Start
                else horizontalArrangement as Arrangement.Horizontal,
                verticalAlignment = if (isDefault(5)) Alignment.Top else verticalAlignment as Alignment.Vertical,
                flingBehavior = if (isDefault(6)) ScrollableDefaults.flingBehavior() else flingBehavior as FlingBehavior,
                userScrollEnabled = if (isDefault(7)) true else userScrollEnabled as Boolean,
                content = content,
            )
        }
        @Suppress("UNCHECKED_CAST")
        (row as (Composer, Int) -> Unit).invoke(composer, 1)
    }
}
