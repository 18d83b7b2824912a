/*
 * Supplies two reusable ConstraintLayout constraint blocks: type 0 pins a child's start edge to
 * the parent's start, and any other type pins its end edge to the parent's end. Both also link top
 * and bottom to the parent, which centers the child vertically.
 */
package app.download.ui3

import androidx.constraintlayout.compose.ConstrainScope

class ConstrainAnchorLambda(private val type: Int) : (ConstrainScope) -> Unit {

    companion object {
        val StartAnchored = ConstrainAnchorLambda(0)
        val EndAnchored   = ConstrainAnchorLambda(1)
    }

    override fun invoke(scope: ConstrainScope) {
        when (type) {
            0 -> {
                val parent = scope.parent
                scope.start.linkTo(parent.start)
                scope.top.linkTo(parent.top)
                scope.bottom.linkTo(parent.bottom)
            }
            else -> {
                val parent = scope.parent
                scope.end.linkTo(parent.end)
                scope.top.linkTo(parent.top)
                scope.bottom.linkTo(parent.bottom)
            }
        }
    }
}
