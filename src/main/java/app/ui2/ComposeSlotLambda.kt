/*
 * Puts three unrelated composable bodies behind one no-argument composable lambda. Each
 * constructor writes its arguments into the same untyped fields and fixes kind. invoke then casts
 * the fields back according to kind, so a field's real type depends on which constructor ran. Kind
 * 0 draws a tappable icon-and-label pill over a dimmed backdrop in a ConstraintLayout scope, kind
 * 1 forwards to glide's c_2.p, and kind 2 embeds an Android view.
 */
package app.ui2

import android.content.Context
import android.view.View
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.constraintlayout.compose.ConstraintLayoutScope

/**
 * Composable slot lambda. Kind selects one of three bodies.
 */
class ComposeSlotLambda : @Composable () -> Unit {
    private val kind: Int
    /**
     * Holds the MutableState for kind 0, the i9.c_2 model for kind 1, or the view factory for kind
     * 2.
     */
    private val state: Any
    /**
     * Holds a ConstraintLayoutScope for kind 0; for the other kinds it is the Modifier applied to
     * the drawn content.
     */
    private val modifier: Any
    /**
     * Holds the click callback for kind 0, the ContentScale for kind 1, or the view update
     * callback for kind 2.
     */
    private val content: Any
    /**
     * Read only by kind 0, as the drawable resource id of the 24dp icon.
     */
    private val flags: Int
    /**
     * Read only by kind 0, as the string resource id of the label.
     */
    private val stringId: Int

    constructor(
        model: i9.c_2,
        modifier: Modifier,
        options: i9.r_2,
        contentScale: ContentScale,
        extras: i9.a_2,
        changed: Int,
        flags: Int,
        stringId: Int
    ) {
        this.kind = 1
        this.state = model
        this.modifier = modifier
        this.content = contentScale
        this.flags = flags
        this.stringId = stringId
    }

    constructor(
        state: MutableState<Unit>,
        scope: ConstraintLayoutScope,
        listener: () -> Unit,
        content: () -> Unit,
        flags: Int,
        stringId: Int
    ) {
        this.kind = 0
        this.state = state
        this.modifier = scope
        this.content = content
        this.flags = flags
        this.stringId = stringId
    }

    constructor(
        factory: (Context) -> View,
        modifier: Modifier,
        update: (View) -> Unit,
        flags: Int,
        stringId: Int
    ) {
        this.kind = 2
        this.state = factory
        this.modifier = modifier
        this.content = update
        this.flags = flags
        this.stringId = stringId
    }

    @Suppress("UNCHECKED_CAST")
    @Composable
    override fun invoke() {
        when (kind) {
            0 -> {
                (state as MutableState<Unit>).value = Unit
                val scope = modifier as ConstraintLayoutScope
                // Resets the scope's reference bookkeeping so that createRefs below returns the
                // same references on every recomposition rather than fresh ones.
                scope.reset()
                val onClick = content as () -> Unit
                with(scope) {
                    // The backdrop is sized to the panel through ConstraintBlock kind 0, which
                    // links all four of its edges to the panel and fills between them. remember is
                    // keyed on panel, so the block is rebuilt only when that reference changes.
                    val (scrim, panel) = createRefs()
                    // Dimmed backdrop that covers the panel's bounds
                    Box(
                        Modifier
                            .constrainAs(scrim, remember(panel) { ConstraintBlock(panel, 0) })
                            .alpha(0.4f)
                            .background(Color.Black, CircleShape)
                    ) {}
                    // The panel uses the shared kind 0 spread block, which links every edge to the
                    // parent so the wrap-content row sits centred in it. The whole row is the tap
                    // target.
                    Row(
                        Modifier
                            .constrainAs(panel, remember { ConstraintSpreadBlock.START_INSTANCE })
                            .background(Color.White, CircleShape)
                            .padding(horizontal = 12.dp, vertical = 8.dp)
                            .clickable { onClick() }
                    ) {
                        Image(
                            painter = painterResource(id = flags),
                            contentDescription = "",
                            modifier = Modifier.size(24.dp)
                        )
                        Text(
                            text = stringResource(id = stringId),
                            modifier = Modifier
                                .padding(start = 8.dp)
                                .align(Alignment.CenterVertically),
                            color = Color.DarkGray,
                            fontSize = 13.sp,
                            fontWeight = FontWeight(500)
                        )
                    }
                }
            }
            1 -> {
                com.bumptech.glide.c_2.p(state as i9.c_2, modifier as Modifier, content as ContentScale)
            }
            else -> {
                // Only the view constructor reaches this branch, since it is the only constructor
                // that sets kind to 2.
                AndroidView(
                    factory = state as (Context) -> View,
                    modifier = modifier as Modifier,
                    update = content as (View) -> Unit
                )
            }
        }
    }
}
