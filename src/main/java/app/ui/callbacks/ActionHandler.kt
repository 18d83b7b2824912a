/*
 * A single function object whose behavior is chosen by kind, reading its five untyped slots as
 * different collaborators in each branch. Kind 4 handles touch events for pattern input, joining
 * nearby dots with lines and reporting the visited sequence on release. Kinds 3 and 2 handle item
 * clicks against a HistoryViewModel, kind 1 accumulates a fling drag delta, and kind 0 fills field
 * properties from a field node. Any other kind draws a text cursor. The secondary constructor
 * builds that cursor form with kind 5, putting textValue first and cursorNode second to match what
 * the branch casts.
 */
package app.ui.callbacks

import android.view.MotionEvent
import app.analytics.AnalyticsHelper
import app.download.ui2.HistoryViewModel
import app.fling.FlingController
import app.geometry.Dot
import app.geometry.Line
import app.util3.SystemUtils
import channels.DeltaQueue
import drawing.DrawLines
import geometry.Bounds
import gestures.DragDelta
import gestures.ScrollLogic
import gestures.Thresholds
import graphics.StrokeBrush
import input.InputOptions
import input.OffsetMapper
import input.TextValue
import kotlin.jvm.internal.Ref
import kotlin.math.floor
import kotlin.math.round
import modifier.ModifierState
import node.NodeDrawScope
import node.NodeLocals
import pattern.PatternCallbacks
import platform.PlatformController
import platform.PlatformLocals
import runtime.ComposeState
import textfield.CursorDefaults
import textfield.FieldLayoutState
import textfield.LayoutStateHolder
import lanrimex.twitter.videoindir.savegif.twdown.R

/**
 * Each slot's type depends on kind, so passing slots that do not fit the kind fails with a
 * ClassCastException only when invoke runs.
 */
class ActionHandler(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?,
    val fifth: Any?,
    val kind: Int,
) : (Any?) -> Any? {

    constructor(
        cursorNode: CursorNode,
        offsetMapper: OffsetMapper,
        textValue: TextValue,
        layoutState: LayoutStateHolder,
        brush: StrokeBrush,
    ) : this(textValue, cursorNode, offsetMapper, layoutState, brush, 5)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(it: Any?): Any? = when (kind) {
        // first holds the selectable dots, second the visited dots in order, fourth the line being
        // dragged and fifth the completed lines; the branch returns true for every action.
        4 -> { it as MotionEvent
            val action = it.action
            val callbacks = third as PatternCallbacks
            val selectableDotPosList = first as List<Dot>
            val dotsOnCp = second as MutableList<Dot>
            val mutablePosition = fourth as ComposeState<Line>
            val lines = fifth as MutableList<Line>
            when (action) {
                MotionEvent.ACTION_DOWN -> {
                    // Every dot near the touch is recorded and becomes the drag start, so if
                    // several are near, the last one in the list wins as the start.
                    selectableDotPosList.forEach { sdp ->
                        if (sdp.isNear(it.x, it.y)) {
                            dotsOnCp.add(sdp)
                            mutablePosition.value = mutablePosition.value.copy(start = sdp.offset)
                        }
                    }
                }
                MotionEvent.ACTION_MOVE -> {
                    // Offsets are packed as x bits in the high word and y bits in the low word
                    mutablePosition.value = mutablePosition.value.copy(
                        end = (it.x.toRawBits().toLong() shl 32) or (it.y.toRawBits().toLong() and 0xffffffffL),
                    )
                    // contains() lets each dot join only once; each newly reached dot closes a
                    // line from the current start and then becomes the next start.
                    selectableDotPosList.forEach { sdp ->
                        if (!dotsOnCp.contains(sdp) && sdp.isNear(it.x, it.y)) {
                            lines.add(
                                Line(
                                    start = mutablePosition.value.start,
                                    end = sdp.offset,
                                ),
                            )
                            dotsOnCp.add(sdp)
                            mutablePosition.value = mutablePosition.value.copy(
                                start = sdp.offset,
                            )
                        }
                    }
                }
                MotionEvent.ACTION_UP -> {
                    // Both ends are reset to the packed offset (0f, 0f) before the sequence is
                    // reported.
                    mutablePosition.value = mutablePosition.value.copy(
                        start = (0.0f.toRawBits().toLong() shl 32) or (0.0f.toRawBits().toLong() and 0xffffffffL),
                        end = (0.0f.toRawBits().toLong() shl 32) or (0.0f.toRawBits().toLong() and 0xffffffffL),
                    )
                    // dispatch onCheckPassword event
                    callbacks.onCheckPassword(dotsOnCp.joinToString("-") { sdp -> sdp.index.toString() })
                    // The lists are cleared only after joinToString has built the string, e.g.
                    // visiting dots with index 1, 5 and 9 sends "1-5-9".
                    lines.clear()
                    dotsOnCp.clear()
                }
            }
            true
        }
        // it is a clicked position; second is a HistoryViewModel, third handles any position above
        // 2, and fifth is set false after every position, including the fallback.
        3 -> { it as Int
            val analyticsHelper = first as AnalyticsHelper
            when (it) {
                0 -> {
                    (fourth as ComposeState<Boolean>).value = true
                    // Events are logged only when the helper's variant is 0.
                    if (analyticsHelper.variant == 0) {
                        AnalyticsHelper.logEvent("history_see_more_sort_click")
                    }
                }
                1 -> {
                    (second as HistoryViewModel).setLoading(true)
                    if (analyticsHelper.variant == 0) {
                        AnalyticsHelper.logEvent("history_batch_delete_click")
                    }
                }
                2 -> {
                    (second as HistoryViewModel).toggleLayout(analyticsHelper)
                }
                else -> {
                    (third as (Int) -> Unit)(it)
                }
            }
            (fifth as ComposeState<Boolean>).value = false
            Unit
        }
        // Position 0 toggles select-all; positions 1 to 3 set third, fourth or fifth true when
        // something is checked and otherwise show a toast; other positions do nothing.
        2 -> { it as Int
            val viewModel = first as HistoryViewModel
            when (it) {
                0 -> {//select all
                    run {
                        // tabIndex 0 picks videoItems, 1 imageItems and anything else musicItems;
                        // posts.value must be non-null or !! throws.
                        val list = (if (viewModel.tabIndex.value == 0) viewModel.videoItems
                        else if (viewModel.tabIndex.value == 1) viewModel.imageItems
                        else viewModel.musicItems).posts.value!!

                        val newCheckedIds = if (list.isEmpty()) emptySet()
                        else {
                            // If any post is unchecked, every id is selected; if all are checked,
                            // the selection is cleared. E.g. three posts with one unchecked select
                            // all three ids.
                            val isAnyNotChecked = list.any { !it.isChecked }

                            if (isAnyNotChecked) {
                                list.map { it.id() }.toSet()
                            } else {
                                emptySet()
                            }
                        }
                        viewModel.selectedIds.value = newCheckedIds
                    }
                    if ((second as AnalyticsHelper).variant == 0) {
                        AnalyticsHelper.logEvent("history_batch_delete_select_all_click")
                    }
                }
                1 -> {
                    if (viewModel.hasCheckedItems()) {
                        (third as ComposeState<Boolean>).value = true
                    } else {
                        SystemUtils.showToast(R.string.no_select_tips)
                    }
                }
                2 -> {
                    if (viewModel.hasCheckedItems()) {
                        (fourth as ComposeState<Boolean>).value = true
                    } else {
                        SystemUtils.showToast(R.string.select_at_least_one_file)
                    }
                }
                3 -> {
                    if (viewModel.hasCheckedItems()) {
                        (fifth as ComposeState<Boolean>).value = true
                    } else {
                        SystemUtils.showToast(R.string.select_at_least_one_file)
                    }
                }
            }
            Unit
        }
        // Returns whether the path yielded a delta; on null no velocity, total or flag is changed.
        1 -> { it as Float
            val velocityTracker = first as FlingController
            val amount = FlingController.sumDeltas(velocityTracker.path as DeltaQueue)
            if (amount != null) {
                velocityTracker.addVelocity(amount)
                val total = second as Ref.ObjectRef<DragDelta>
                // The running total lives in a Ref shared with the caller, so successive calls
                // accumulate.
                val sum = total.element.plus(amount)
                total.element = sum
                val scrollLogic = fourth as ScrollLogic
                // The summed offset is adjusted for direction and reduced to its axis value; fifth
                // becomes true when that value differs from the incoming float by more than
                // Thresholds.isZero allows.
                val consumed = scrollLogic.axisValue(scrollLogic.applyDirection(sum.offset))
                (third as Ref.FloatRef).element = consumed
                (fifth as Ref.BooleanRef).element = !Thresholds.isZero(consumed - it)
            }
            amount != null
        }
        // The three values read from the content node become null when the field node has none.
        0 -> { it as FieldProperties
            val contentNode = (second as FieldNode).contentNode

            it.textValue = first as TextValue
            it.inputOptions = third as InputOptions
            it.modifierState = fourth as ModifierState
            it.layoutState = fifth as FieldLayoutState
            it.primaryState = contentNode?.primaryState
            it.secondaryState = contentNode?.secondaryState
            it.platformController = if (contentNode == null) null
                else NodeLocals.currentValueOf(contentNode, PlatformLocals.controller) as PlatformController?
            Unit
        }
        else -> { it as NodeDrawScope
            // Content is drawn first so the cursor paints over it; the cursor is skipped entirely
            // while its alpha is 0.
            it.drawContent()
            val cursorAlpha = (second as CursorNode).cursorAlpha.currentValue()
            if (cursorAlpha != 0f) {
                val selection = (first as TextValue).selection
                // The offset held in the high 32 bits of the packed selection is mapped through
                // offsetMapper.
                val cursorOffset = (third as OffsetMapper).mapOffset((selection shr 32).toInt())
                val layoutResult = (fourth as LayoutStateHolder).layoutResult()
                val lineRect = if (layoutResult != null) {
                    layoutResult.textLayout.cursorRect(cursorOffset)
                } else {
                    // Without a layout the rect is all zeros, so the cursor lands at the left
                    // clamp with zero height.
                    Bounds(0f, 0f, 0f, 0f)
                }
                // The width is floored to whole pixels but kept at least 1, e.g. 2.6 px becomes 2
                // and 0.4 px becomes 1.
                var cursorWidth = floor(it.toPx(CursorDefaults.width))
                if (cursorWidth < 1f) {
                    cursorWidth = 1f
                }
                val selHalf = cursorWidth / 2
                var rectCursor = lineRect.left + selHalf
                // The canvas width is the high word of the packed size. The center is clamped to
                // the range from selHalf to width minus selHalf, with the lower bound winning if
                // they cross. E.g. width 2 on a 100 px canvas turns a left edge of 99.5 into 99.
                val maxCursor = Float.fromBits((it.canvas.size() shr 32).toInt()) - selHalf
                rectCursor = if (rectCursor > maxCursor) maxCursor else rectCursor
                rectCursor = if (rectCursor < selHalf) selHalf else rectCursor
                // Odd widths are centered on a half pixel to keep the line crisp
                val x = if (cursorWidth.toInt() % 2 == 1) {
                    // E.g. width 1 at 10.3 gives 10.5, while width 2 at 10.3 rounds to 10.
                    floor(rectCursor.toDouble()).toFloat() + 0.5f
                } else {
                    round(rectCursor.toDouble()).toFloat()
                }
                // Both endpoints share x and take the rect's top and bottom, giving a vertical
                // line.
                val topLeft = (x.toRawBits().toLong() shl 32) or (lineRect.top.toRawBits().toLong() and 0xffffffffL)
                val bottomLeft = (x.toRawBits().toLong() shl 32) or (lineRect.bottom.toRawBits().toLong() and 0xffffffffL)
                DrawLines.drawLine(
                    it, fifth as StrokeBrush, topLeft, bottomLeft, cursorWidth, cursorAlpha, 432,
                )
            }
            Unit
        }
    }
}
