/*
 * Constraint lambda with two fixed layouts chosen by kind. Callers share them through the
 * companion instances, so a remember block can reuse one object instead of building one per
 * composition.
 */
package app.ui2

import androidx.constraintlayout.compose.ConstrainScope

class ConstraintSpreadBlock(private val kind: Int) : (ConstrainScope) -> Unit {

    override fun invoke(constrainAs: ConstrainScope) {
        when (kind) {
            0 -> {
                // Pin all four edges to the parent
                constrainAs.top.linkTo(constrainAs.parent.top)
                constrainAs.start.linkTo(constrainAs.parent.start)
                constrainAs.end.linkTo(constrainAs.parent.end)
                constrainAs.bottom.linkTo(constrainAs.parent.bottom)
            }
            else -> {
                // Pin the end to the parent and center vertically in it
                val parent = constrainAs.parent
                constrainAs.end.linkTo(parent.end)
                constrainAs.centerVerticallyTo(parent)
            }
        }
    }

    /**
     * START_INSTANCE holds the kind 0 layout and END_INSTANCE the kind 1 layout.
     */
    companion object {
        @JvmField
        val START_INSTANCE = ConstraintSpreadBlock(0)

        @JvmField
        val END_INSTANCE = ConstraintSpreadBlock(1)
    }
}
