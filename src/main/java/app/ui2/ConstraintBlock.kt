/*
 * Constraint lambda for ConstraintLayout's constrainAs that places one item relative to a sibling
 * reference and to the parent. The kind passed at construction picks one of the fixed layouts in
 * invoke, and refs is the sibling that every case links to. Callers keep an instance, for example
 * inside remember, and hand it to constrainAs.
 */
package app.ui2

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class ConstraintBlock(private val refs: ConstrainedLayoutReference, private val kind: Int) :
    (ConstrainScope) -> Unit {

    override fun invoke(constrainAs: ConstrainScope) {
        // parent is fetched once up front because most branches link to it as well as to refs.
        val parent = constrainAs.parent
        when (kind) {
            // Overlays refs exactly: all four edges sit on refs' edges and both dimensions fill
            // between them, so the item takes refs' box.
            0 -> {
                constrainAs.start.linkTo(refs.start)
                constrainAs.end.linkTo(refs.end)
                constrainAs.top.linkTo(refs.top)
                constrainAs.bottom.linkTo(refs.bottom)
                constrainAs.width = Dimension.fillToConstraints
                constrainAs.height = Dimension.fillToConstraints
            }
            // Fills the width from the parent's start to 8dp short of refs' start, and is centred
            // vertically in the parent.
            1 -> {
                constrainAs.start.linkTo(parent.start)
                constrainAs.width = Dimension.fillToConstraints
                constrainAs.end.linkTo(refs.start, 8.dp)
                constrainAs.centerVerticallyTo(parent)
            }
            // Fills the area above refs across the parent's width, from the parent's top down to
            // refs' top.
            2 -> {
                constrainAs.start.linkTo(parent.start)
                constrainAs.end.linkTo(parent.end)
                constrainAs.top.linkTo(parent.top)
                constrainAs.bottom.linkTo(refs.top)
                constrainAs.width = Dimension.fillToConstraints
                constrainAs.height = Dimension.fillToConstraints
            }
            // Spans from the parent's start to refs' start with wrapped height, centred between
            // the parent's top and bottom.
            3 -> {
                constrainAs.top.linkTo(parent.top)
                constrainAs.start.linkTo(parent.start)
                constrainAs.bottom.linkTo(parent.bottom)
                constrainAs.end.linkTo(refs.start)
                constrainAs.width = Dimension.fillToConstraints
                constrainAs.height = Dimension.wrapContent
            }
            // Sits directly below refs at the parent's start, with size left to the item.
            4 -> {
                constrainAs.top.linkTo(refs.bottom)
                constrainAs.start.linkTo(parent.start)
            }
            // Same as kind 4, but aligned to the parent's end.
            5 -> {
                constrainAs.top.linkTo(refs.bottom)
                constrainAs.end.linkTo(parent.end)
            }
            // Starts 12dp after refs' end, at the parent's top.
            6 -> {
                constrainAs.start.linkTo(refs.end, 12.dp)
                constrainAs.top.linkTo(parent.top)
            }
            // Fills from 12dp after refs' end to the parent's end, resting on the parent's bottom.
            7 -> {
                constrainAs.width = Dimension.fillToConstraints
                constrainAs.start.linkTo(refs.end, 12.dp)
                constrainAs.end.linkTo(parent.end)
                constrainAs.bottom.linkTo(parent.bottom)
            }
            // Same links and sizing as kind 2.
            8 -> {
                constrainAs.top.linkTo(parent.top)
                constrainAs.bottom.linkTo(refs.top)
                constrainAs.start.linkTo(parent.start)
                constrainAs.end.linkTo(parent.end)
                constrainAs.width = Dimension.fillToConstraints
                constrainAs.height = Dimension.fillToConstraints
            }
            // Spans the parent's width with its bottom 24dp above refs' top.
            9 -> {
                constrainAs.bottom.linkTo(refs.top, 24.dp)
                constrainAs.start.linkTo(parent.start)
                constrainAs.end.linkTo(parent.end)
                constrainAs.width = Dimension.fillToConstraints
            }
            // Sits inside refs near its bottom-start corner, inset 16dp from refs' start and 14dp
            // from refs' bottom.
            10 -> {
                constrainAs.start.linkTo(refs.start, 16.dp)
                constrainAs.bottom.linkTo(refs.bottom, 14.dp)
                constrainAs.width = Dimension.wrapContent
                constrainAs.height = Dimension.wrapContent
            }
            // Starts at refs' end and is centred vertically in the parent.
            11 -> {
                constrainAs.top.linkTo(parent.top)
                constrainAs.bottom.linkTo(parent.bottom)
                constrainAs.start.linkTo(refs.end)
            }
            // A fixed 20 by 20dp box that ends 4dp before refs' start and is centred vertically on
            // refs.
            12 -> {
                constrainAs.top.linkTo(refs.top)
                constrainAs.end.linkTo(refs.start, 4.dp)
                constrainAs.bottom.linkTo(refs.bottom)
                constrainAs.width = Dimension.value(20.dp)
                constrainAs.height = Dimension.value(20.dp)
            }
            // Wrap-content item placed 8dp after refs' end and centred vertically in the parent.
            13 -> {
                constrainAs.start.linkTo(refs.end, 8.dp)
                constrainAs.top.linkTo(parent.top)
                constrainAs.bottom.linkTo(parent.bottom)
                constrainAs.width = Dimension.wrapContent
                constrainAs.height = Dimension.wrapContent
            }
            // Linked between refs' bottom and 18dp above the parent's bottom at the parent's
            // start, so it centres in that gap.
            14 -> {
                constrainAs.top.linkTo(refs.bottom)
                constrainAs.bottom.linkTo(parent.bottom, 18.dp)
                constrainAs.start.linkTo(parent.start)
            }
            // Mirror of kind 16 above refs: between 18dp below the parent's top and refs' top, at
            // the parent's end.
            15 -> {
                constrainAs.top.linkTo(parent.top, 18.dp)
                constrainAs.bottom.linkTo(refs.top)
                constrainAs.end.linkTo(parent.end)
            }
            // Like kind 14, but aligned to the parent's end.
            16 -> {
                constrainAs.top.linkTo(refs.bottom)
                constrainAs.bottom.linkTo(parent.bottom, 18.dp)
                constrainAs.end.linkTo(parent.end)
            }
            else -> {
                // Any other kind, such as 17 or -1, gets the same overlay on refs as kind 0.
                constrainAs.top.linkTo(refs.top)
                constrainAs.bottom.linkTo(refs.bottom)
                constrainAs.start.linkTo(refs.start)
                constrainAs.end.linkTo(refs.end)
                constrainAs.width = Dimension.fillToConstraints
                constrainAs.height = Dimension.fillToConstraints
            }
        }
    }
}
