/*
 * Holds the parameters of a scrolling modifier node, delegates to a g0.o2_2 child built on attach,
 * and keeps a separate overscroll node delegated beside it. New values arrive through
 * applyParameters, layout-direction changes and changed observed reads; each path stores them in
 * the fields, then forwards the current set through scrollableNode.j1. reverseDirection is
 * recomputed from isRtlLayout before forwarding. overscrollNode remembers what was delegated so it
 * can be undelegated before refreshAttachment picks an effect again.
 */
package app.compose.state

import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.ui.node.CompositionLocalConsumerModifierNode
import androidx.compose.ui.node.DelegatableNode
import androidx.compose.ui.node.DelegatingNode
import androidx.compose.ui.node.ObserverModifierNode
import androidx.compose.ui.node.currentValueOf
import androidx.compose.ui.node.observeReads
import androidx.compose.ui.node.requireLayoutDirection
import androidx.compose.ui.unit.LayoutDirection
import g0.p2_2

internal class LayoutStateNode : DelegatingNode(), CompositionLocalConsumerModifierNode, ObserverModifierNode {
    var state: p2_2? = null
    var orientation: Orientation? = null
    var enabled: Boolean = false
    var flingBehavior: g0.v0_2? = null
    var interactionSource: MutableInteractionSource? = null
    var bringIntoViewSpec: p0.k_2? = null
    var useLocalOverscroll: Boolean = false
    var overscrollEffect: c0.t_2? = null
    var scrollableNode: g0.o2_2? = null
    /**
     * Node currently delegated for overscroll; null means none is recorded, and refreshAttachment
     * fills it.
     */
    var overscrollNode: DelegatableNode? = null
    var overscrollFactory: c0.u_2? = null
    /**
     * Used instead of overscrollEffect whenever useLocalOverscroll is true; it is reset to null
     * when the observed factory changes.
     */
    var localOverscrollEffect: c0.t_2? = null
    var reverseDirection: Boolean = false

    override fun onObservedReadsChanged() {
        // Runs when reads made inside observeReads change; the new value is compared by equality,
        // so an equal factory leaves everything untouched.
        val res = currentValueOf(c0.a2_2.a) as c0.u_2?
        if (res != overscrollFactory) {
            overscrollFactory = res
            localOverscrollEffect = null
            // The old node is undelegated before the field is cleared, so refreshAttachment starts
            // from null and chooses the effect again.
            overscrollNode?.let { undelegate(it) }
            overscrollNode = null
            refreshAttachment()
            scrollableNode?.j1(
                if (useLocalOverscroll) localOverscrollEffect else overscrollEffect,
                flingBehavior,
                orientation,
                state,
                interactionSource,
                bringIntoViewSpec,
                enabled,
                reverseDirection
            )
        }
    }

    /**
     * False means the node is not invalidated automatically when its element updates.
     */
    override val shouldAutoInvalidate: Boolean
        get() = false

    override fun onAttach() {
        // Set before the child is built so the constructor gets the current direction.
        reverseDirection = isRtlLayout()
        refreshAttachment()
        // The null check keeps a second attach from building and delegating another child; the
        // existing one stays.
        if (scrollableNode == null) {
            g0.o2_2(
                if (useLocalOverscroll) localOverscrollEffect else overscrollEffect,
                flingBehavior,
                orientation,
                state,
                interactionSource,
                bringIntoViewSpec,
                enabled,
                reverseDirection
            ).also {
                delegate(it)
                scrollableNode = it
            }
        }
    }

    override fun onDetach() {
        // overscrollNode keeps its reference here; on the next attach refreshAttachment delegates
        // it again if its node is not attached.
        overscrollNode?.let { undelegate(it) }
    }


    override fun onLayoutDirectionChange() {
        val rtlLayout = isRtlLayout()
        // Nothing is forwarded when the computed value matches the stored one.
        if (reverseDirection != rtlLayout) {
            reverseDirection = rtlLayout
            applyParameters(
                if (useLocalOverscroll) localOverscrollEffect else overscrollEffect,
                flingBehavior,
                orientation,
                state,
                interactionSource,
                bringIntoViewSpec,
                useLocalOverscroll,
                enabled
            )
        }
    }

    fun refreshAttachment() {
        val existingAttachedNode = overscrollNode
        if (existingAttachedNode == null) {
            if (useLocalOverscroll) {
                // With local overscroll on, reads are observed so later changes reach
                // onObservedReadsChanged.
                observeReads(a0.k0_2(this, 29))
            }
            val painterToAttach = if (useLocalOverscroll) localOverscrollEffect else overscrollEffect
            if (painterToAttach != null) {
                // The effect's node i is delegated and recorded only when not yet attached; an
                // attached one is neither delegated again nor recorded.
                val attachedNode = painterToAttach.i
                if (!attachedNode.node.isAttached) {
                    delegate(attachedNode)
                    overscrollNode = attachedNode
                }
            }
        } else if (!existingAttachedNode.node.isAttached) {
            // A recorded node that has been detached is delegated again without clearing the
            // field.
            delegate(existingAttachedNode)
        }
    }

    inline fun isRtlLayout(): Boolean {
        var direction = LayoutDirection.Ltr
        if (isAttached) {
            direction = requireLayoutDirection()
        }
        return direction != LayoutDirection.Rtl || orientation == Orientation.Vertical
    }

    fun applyParameters(

        painter: c0.t_2?,

        painterRatio: g0.v0_2?,

        absoluteOffsetStart: Orientation?,
        ratio: p2_2?,
        offsetX: MutableInteractionSource?,
        offsetY: p0.k_2?,
        absoluteOffsetDepth: Boolean,
        spinStart: Boolean
    ) {
        state = ratio
        orientation = absoluteOffsetStart
        // Both change flags are taken before the fields are overwritten, so they compare old with
        // new values.
        val layoutChanged = useLocalOverscroll != absoluteOffsetDepth
        useLocalOverscroll = absoluteOffsetDepth
        val painterChanged = overscrollEffect != painter
        overscrollEffect = painter
        // A mode flip always swaps the overscroll node; a new painter swaps it only in non-local
        // mode. Example: true to false rebuilds whatever the painter, while a new painter with
        // true is stored without a rebuild.
        if (layoutChanged || (painterChanged && !absoluteOffsetDepth)) {
            overscrollNode?.let { undelegate(it) }
            overscrollNode = null
            refreshAttachment()
        }
        enabled = spinStart
        flingBehavior = painterRatio
        interactionSource = offsetX
        bringIntoViewSpec = offsetY
        // isRtlLayout reads the orientation stored just above, so the new orientation decides the
        // direction forwarded.
        val rtl = isRtlLayout()
        reverseDirection = rtl
        scrollableNode?.j1(
            if (useLocalOverscroll) localOverscrollEffect else overscrollEffect,
            painterRatio,
            absoluteOffsetStart,
            ratio,
            offsetX,
            offsetY,
            spinStart,
            rtl
        )
    }
}
