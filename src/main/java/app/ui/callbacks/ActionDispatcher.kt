package app.ui.callbacks

import app.ui.layout.PlacementBlock
import app.analytics.PlayerAnalyticsTracker
import com.synerix.android.downloader.scaffold.ui.feature.guide.DownloadGuideActivity
import e1.SelectionMode
import g0.Orientation
import g2.Selection
import k3.TextRanges
import app.dispatch.AlignmentDefaults
import app.dispatch.ListLayoutConfig
import p3.EditedValue
import t0.Bounds
import t0.DragHandle
import t2.TextFieldValue
import ads.family.DispatchLambda
import uw.Finisher
import app.analytics3.Analytics
import w3.Constraints
import w3.Sizes
import x2.Measurable
import x2.MeasureScope
import xp.ParamsBuilder

// Three-argument callback shared by several call sites: `kind` selects the behaviour,
// `target` is the captured object it works on.
class ActionDispatcher(val target: Any, val kind: Int) : Function3<Any?, Any?, Any?, Any?> {
    /**
     * Arguments are cast to the types each kind expects, so a mismatched kind throws
     * ClassCastException. Kinds outside 0 to 6 run the Finisher.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? = when (kind) {
        // Sets the selection of a text field state; offsets are mapped unless relative to the original text.
        0 -> { val start = p1 as Int; val end = p2 as Int; val relativeToOriginal = p3 as Boolean
            val state = target as TextFieldState
            // Offsets relative to the original text are used as given; other offsets go through
            // the offset mapping first.
            val mappedStart = if (relativeToOriginal) start else state.offsetMapping.map(start)
            val mappedEnd = if (relativeToOriginal) end else state.offsetMapping.map(end)
            if (state.isFocused) { val cur = state.value.selection
                if (mappedStart != cur.start || mappedEnd != cur.end) {
                    val min = minOf(mappedStart, mappedEnd)
                    // Both ends must lie within 0 to text length; otherwise the controller is
                    // reset and false is returned.
                    if (min >= 0 && maxOf(mappedStart, mappedEnd) <= state.value.text.text.length) {
                        // A non-empty mapped range marks the controller dirty; a collapsed range
                        // or original-relative offsets clear the active state and handle.
                        if (!relativeToOriginal && mappedStart != mappedEnd) { state.controller.markDirty(true) } else { state.controller.setActive(false); state.controller.setHandle(DragHandle.None) }
                        state.callbacks.onChange.invoke(EditedValue(state.value.text, TextRanges.of(mappedStart, mappedEnd), null))
                        true
                    } else { state.controller.setActive(false); state.controller.setHandle(DragHandle.None); false }
                } else false
            } else false }
        // Sets the selection through a selection handler.
        1 -> { val start = p1 as Int; val end = p2 as Int; val relativeToOriginal = p3 as Boolean
            val handler = target as SelectionHandler
            // The bounds check and current selection use the original or the visual snapshot,
            // matching how offsets were given.
            val layout = if (relativeToOriginal) handler.provider.source.snapshot() else handler.provider.visualSnapshot()
            val cur = layout.selection
            if (handler.isFocused) { val min = minOf(start, end)
                // Unlike kind 0, an in-range request equal to the current selection still returns
                // true.
                if (min >= 0 && maxOf(start, end) <= layout.text.length) { if (start != cur.start || end != cur.end) {
                    val range = TextRanges.of(start, end)
                    if (!relativeToOriginal && start != end) { handler.selectionState.onChange(SelectionMode.Selection) } else { handler.selectionState.onChange(SelectionMode.None) }
                    if (relativeToOriginal) { handler.provider.select(range) } else { handler.provider.moveCursor(range) }
                }; true } else false
            } else false }
        // Forwards the composition of the second value to the captured callback.
        2 -> { val current = p2 as TextFieldValue
            @Suppress("UNCHECKED_CAST")
            (target as (Selection) -> Unit).invoke(Selection(current.composition))
            Unit }
        // Logs how the guide dialog was closed, then finishes the activity.
        3 -> { val index = p1 as Int; val tracker = p2 as PlayerAnalyticsTracker; val hidden = p3 as Boolean
            // Only tracker kind 0 logs an event; the activity finishes whichever way the dialog
            // closed.
            if (hidden) {
                when (tracker.kind) {
                    0 -> { val params = ParamsBuilder(); params.put("index", index.toString()); Analytics.logEvent("guide_dialog_hide", params.bundle) }
                    else -> {}
                }
            } else {
                when (tracker.kind) {
                    0 -> { val params = ParamsBuilder(); params.put("index", index.toString()); Analytics.logEvent("guide_dialog_done_click", params.bundle) }
                    else -> {}
                }
            }
            (target as DownloadGuideActivity).finish()
            Unit }
        // Measures the child and reports an alignment line at half its size along the orientation.
        4 -> { val scope = p1 as MeasureScope; val measurable = p2 as Measurable; val constraints = p3 as Constraints
            val placeable = measurable.measure(constraints.value)
            val alignment = if (Sizes.isSpecified(Float.NaN, Float.NaN)) { val config = target as ListLayoutConfig
                if (config.orientation == Orientation.Vertical) placeable.width / 2 else placeable.height / 2 } else scope.toPx(Float.NaN)
            val width = placeable.width; val height = placeable.height; val alignmentLines = mapOf(Pair(AlignmentDefaults.baseline, alignment))
            scope.layout(width, height, alignmentLines, PlacementBlock(placeable, 11)) }
        // Forwards the error to the captured callback.
        5 -> { val error = p1 as Throwable
            (target as DispatchLambda).invoke(error)
            Unit }
        // Measures the child at the stored size, coerced into the incoming constraints.
        6 -> { val scope = p1 as MeasureScope; val measurable = p2 as Measurable; val constraints = p3 as Constraints
            val bounds = target as Bounds; val size = bounds.size
            val cv = constraints.value
            val minWidth = Constraints.minWidthOf(cv)
            val maxWidth = Constraints.maxWidthOf(cv)
            // Width is the high 32 bits of size and height the low 32, so (200 shl 32) or 50 gives
            // 200 by 50; a max width of 150 then clamps width to 150.
            val width = (size shr 32).toInt().coerceIn(minWidth, maxWidth); val minHeight = Constraints.minHeightOf(cv); val maxHeight = Constraints.maxHeightOf(cv); val height = (size and 0xFFFFFFFFL).toInt().coerceIn(minHeight, maxHeight)
            val placeable = measurable.measure(Constraints.create(width, cv, 0, height, 0, 10))
            scope.layout(placeable.width, placeable.height, emptyMap(), PlacementBlock(placeable, 13)) }
        else -> { (target as Finisher).run()
            Unit }
    }
}
