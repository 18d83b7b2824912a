/*
 * Singleton composable lambda that draws the arrow_right icon inside a card row. The icon is
 * aligned through the row scope with Alignments.iconAlignment. Drawing is skipped when the change
 * bits and the composer both allow it.
 */
package ui.membership

import app.ads.Alignments
import app.ads.Modifier2
import app.compose.ComposeContext
import app.compose.ComposeContextImpl
import app.compose.layout.CardRowScope
import app.compose.res.PainterResources
import app.compose.widgets.IconImage
import lanrimex.twitter.videoindir.savegif.twdown.R

object VipMembershipCard : Function3<CardRowScope, ComposeContext, Int, Unit> {
    override fun invoke(p1: CardRowScope, p2: ComposeContext, p3: Int) {
        val composerValue = p2
        val q = p1
        val changedBitmask = p3
        // If p3 has neither bit of 6 set, the change state of the scope is unknown. In that case
        // the composer is asked, and 4 (changed) or 2 (unchanged) is merged in.
        val needsChange = (changedBitmask and 6) == 0
        val effectiveBitmask = if (needsChange) {
            changedBitmask or (if ((composerValue as ComposeContextImpl).changed(q)) 4 else 2)
        } else {
            changedBitmask
        }
        // Drawing is skipped only when the masked bits equal 18 and the composer is skipping.
        // Example: p3 = 16 with an unchanged scope gives 18, which may skip, while p3 = 0 gives 2
        // and always draws.
        val needsRecompose = (effectiveBitmask and 0x13) != 18
        val shouldRecompose = needsRecompose || !(composerValue as ComposeContextImpl).isSkipping()
        if (shouldRecompose) {
            val iconPainter = PainterResources.painterFor(R.drawable.arrow_right, 0, composerValue)
            val arrangement = Alignments.iconAlignment
            val modifier = q.align(Modifier2.base, arrangement)
            IconImage.render(modifier, iconPainter, 0f, false, composerValue, 0, 12)
        } else {
            (composerValue as ComposeContextImpl).skipToGroupEnd()
        }
        return
    }
}
