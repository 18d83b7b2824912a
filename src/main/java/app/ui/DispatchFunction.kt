/*
 * Bundles many unrelated two-argument callbacks into one function object, where the integer kind
 * picks the behaviour and target holds the object that behaviour acts on. Callers build it with a
 * target and a kind, then invoke it with two arguments whose types must match that kind; a
 * mismatch fails with a ClassCastException at the cast. The behaviours are running composable
 * content, forwarding player events to media button states, pasting clipboard text into a text
 * field, alignment and rectangle maths, bottom-sheet anchor calculation, purchase launches, and
 * routing snapshot change sets to a recomposer or a channel. Nothing is kept between calls apart
 * from the two constructor values.
 */
package app.ui

import alignment.BoxAlignment
import alignment.HorizontalAlignment
import alignment.VerticalAlignment
import analytics.EventTracker
import android.graphics.RectF
import androidx.media3.common.Player
import androidx.media3.ui.compose.state.NextButtonState
import androidx.media3.ui.compose.state.PlayPauseButtonState
import androidx.media3.ui.compose.state.PlaybackSpeedState
import androidx.media3.ui.compose.state.PreviousButtonState
import androidx.media3.ui.compose.state.RepeatButtonState
import androidx.media3.ui.compose.state.SeekBackButtonState
import androidx.media3.ui.compose.state.SeekForwardButtonState
import androidx.media3.ui.compose.state.ShuffleButtonState
import billing.BillingLauncher
import clipboard.ClipEntry
import clipboard.ClipMetadata
import collection.ObjectSet
import collection.ObjectSets
import com.synerix.android.downloader.scaffold.ui.feature.history.PrivateHistoryActivity
import com.synerix.android.downloader.scaffold.ui.feature.main.MainActivity
import com.synerix.android.downloader.scaffold.ui.feature.vip.ui.PurchaseActivity
import dialog.DialogContent
import draggable.AnchorsConfig
import draggable.MapAnchors
import foundation.AnchorsBuilder
import foundation.ScrollNode
import foundation.ScrollTask
import geometry.Offset
import graphics.RectConversions
import home.HomeSections
import input.PasteHandler
import item.ItemModel
import kotlin.NoWhenBranchMatchedException
import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.launch
import layout.Coordinates
import material.SheetContent
import material.SheetState
import material.SheetValue
import material.SliderHolder
import media.MediaPreview
import purchase.PurchaseLauncher
import runtime.ComposeNodeCallback
import runtime.ComposeRuntime
import runtime.Composer
import runtime.RecomposeScheduler
import runtime.ReleasableObject
import runtime.RememberObserverHolder
import runtime.SchedulerState
import runtime.SnapshotState
import section.SectionModel
import selection.RectTest
import snapshot.Snapshot
import snapshot.TrackedStateObject
import snapshots.ObjectSetWrapper
import textfield.TextFieldEdits
import textfield.TextFieldNode
import tracking.CallbackTracker
import unit.Constraints
import unit.IntOffset
import unit.IntSize
import unit.LayoutDirection
import widgets.ItemWidgets

/**
 * What target must be depends entirely on kind; any kind not matched below, including negative
 * values, falls through to the channel-notifying else branch.
 */
class DispatchFunction(val target: Any?, val kind: Int) :
    Function2<Any?, Any?, Any?> {

    // The middle argument is ignored.
    constructor(target: Any?, discarded: Int, kind: Int) : this(target, kind)

    /**
     * The result depends on the kind: Unit for side-effect kinds, true for the paste and scroll
     * kinds, a Pair or null for the search kind, an IntOffset for the alignment kinds, a Boolean
     * for the rectangle test, a Pair for the sheet kind, or whatever the delegated call returns.
     */
    override fun invoke(arg1: Any?, arg2: Any?): Any? {
        return when (kind) {
            // The composable kinds (0, 11, 12, 13, 21, 22, 23) take the Composer as arg1 and
            // ignore arg2. Each passes the callee the value that updateChangedFlags derives from
            // the branch's own constant, which differs between branches (1, 7 or 9).
            0 -> {
                val composer = arg1 as Composer
                val bits = ComposeRuntime.updateChangedFlags(1)
                (target as AnimatedContentItem).content(composer, bits)
                Unit
            }

            // Kinds 1 to 8 forward a Player and its Events to the matching media3 button-state
            // helper and return that helper's result unchanged.
            1 -> NextButtonState.a(target as NextButtonState, arg1 as Player, arg2 as Player.Events)
            2 -> PlayPauseButtonState.a(
                target as PlayPauseButtonState,
                arg1 as Player,
                arg2 as Player.Events
            )

            3 -> PlaybackSpeedState.a(
                target as PlaybackSpeedState,
                arg1 as Player,
                arg2 as Player.Events
            )

            4 -> PreviousButtonState.a(
                target as PreviousButtonState,
                arg1 as Player,
                arg2 as Player.Events
            )

            5 -> RepeatButtonState.a(target as RepeatButtonState, arg1 as Player, arg2 as Player.Events)
            6 -> SeekBackButtonState.a(
                target as SeekBackButtonState,
                arg1 as Player,
                arg2 as Player.Events
            )

            7 -> SeekForwardButtonState.a(
                target as SeekForwardButtonState,
                arg1 as Player,
                arg2 as Player.Events
            )

            8 -> ShuffleButtonState.a(
                target as ShuffleButtonState,
                arg1 as Player,
                arg2 as Player.Events
            )

            // Starts a purchase on the target activity, with arg1 as the product id and arg2 as
            // the source label.
            9 -> {
                val productId = arg1 as String
                val from = arg2 as String
                val freeShowAds = PurchaseActivity.stableFlags
                (target as PurchaseActivity).startPurchase(productId, from)
                Unit
            }

            // For pasting, beginPaste and the input-session reset run before the clip is read,
            // whether or not the clip holds any text.
            10 -> {
                val event = arg1 as ClipEntry
                val clip = arg2 as ClipMetadata
                val module = target as TextFieldNode
                module.beginPaste()
                module.inputSession.reset()
                val clipData = event.clipData
                val itemCount = clipData.getItemCount()
                // The first pass only decides whether any clip item carries text; once one does,
                // the || short-circuits, so getText is not called on later items.
                var hasClipboardText = false
                for (clipCount in 0 until itemCount) {
                    hasClipboardText = hasClipboardText || clipData.getItemAt(clipCount).getText() != null
                }
                val clipInfo: String?
                if (hasClipboardText) {
                    // The second pass joins every non-null text item with a newline between them;
                    // trimmedValue becomes 1 after the first appended item, so no separator comes
                    // before it. Example: items "a", one with no text, then "b" give "a\nb".
                    val extractedBuffer = StringBuilder()
                    var trimmedValue = 0
                    val clipDataItems = clipData.getItemCount()
                    for (clipCount in 0 until clipDataItems) {
                        val clipboardText = clipData.getItemAt(clipCount).getText()
                        if (clipboardText != null) {
                            if (trimmedValue != 0) {
                                extractedBuffer.append("\n")
                            }
                            extractedBuffer.append(clipboardText)
                            trimmedValue = 1
                        }
                    }
                    clipInfo = extractedBuffer.toString()
                } else {
                    clipInfo = null
                }
                // onPaste runs even when no text was found; only the replacement is skipped for a
                // null result, and the branch still returns true.
                PasteHandler.onPaste(module)
                if (clipInfo != null) {
                    TextFieldEdits.replaceText(
                        module.textState,
                        clipInfo,
                        null,
                        false,
                        14
                    )
                }
                true
            }

            11 -> {
                val composer = arg1 as Composer
                val bits = ComposeRuntime.updateChangedFlags(1)
                com.bumptech.glide.d_2.o(target as MediaPreview, composer, bits)
                Unit
            }

            12 -> {
                val composer = arg1 as Composer
                val bits = ComposeRuntime.updateChangedFlags(7)
                HomeSections.section(target as SectionModel, composer, bits)
                Unit
            }

            13 -> {
                val composer = arg1 as Composer
                val bits = ComposeRuntime.updateChangedFlags(1)
                (target as DialogContent).content(composer, bits)
                Unit
            }

            // Launches the scroll in the node's coroutine scope with the two Float arguments and
            // returns true at once, before the scroll has run.
            14 -> {
                val keyCode = arg1 as Float
                val repeatCount = arg2 as Float
                val handler = target as ScrollNode
                handler.scope().launch(block = ScrollTask(handler, keyCode, repeatCount))
                true
            }

            // Refreshes the coordinates, then stores the offset's packed bits in the LongRef
            // target, where the caller can read them after the call.
            15 -> {
                val root = arg1 as Coordinates
                val child = arg2 as Offset
                root.refresh()
                val parent = child.packedValue
                val lookahead = target as Ref.LongRef
                lookahead.element = parent
                Unit
            }

            // Searches arg1 from index arg2 for the first character found in the target array,
            // case-sensitively, and returns the hit as (position, length 1), or null if none.
            // Example: "a,b" searched from 0 with [','] gives (1, 1).
            16 -> {
                val iterator = arg1 as CharSequence
                val index = arg2 as Int
                val chars = target as CharArray
                val i = iterator.indexOfAny(chars, index, false)
                if (i >= 0) {
                    Pair(i, 1)
                } else {
                    null
                }
            }

            // Width is the high 32 bits of the packed IntSize; the horizontal alignment over that
            // width becomes x in the high half, and y stays 0. Example: if align returns 50, the
            // packed value is 50 shl 32, which is offset (50, 0).
            17 -> {
                val parent = arg1 as IntSize
                val keys = arg2 as LayoutDirection
                val insertedCount = (parent.packedValue shr 32).toInt()
                val index = (target as HorizontalAlignment).align(0, insertedCount, keys).toLong() shl 32
                IntOffset(index or (0L and 0xffffffffL))
            }

            // Height is the low 32 bits; the vertical alignment result fills the low half as y and
            // is masked to 32 bits, so a sign-extended negative result does not spill into x, and
            // x stays 0.
            18 -> {
                val parent = arg1 as IntSize
                val keys = arg2 as LayoutDirection
                val removedCount = (parent.packedValue and 0xffffffffL).toInt()
                val index =
                    ((target as VerticalAlignment).align(0, removedCount).toLong() and 0xffffffffL) or (0L shl 32)
                IntOffset(index)
            }

            // The whole packed size goes to the box alignment, and its packed result is used
            // directly as the offset.
            19 -> {
                val parent = arg1 as IntSize
                val keys = arg2 as LayoutDirection
                val measuredWidth = parent.packedValue
                val index = (target as BoxAlignment).align(0L, measuredWidth, keys)
                IntOffset(index)
            }

            // Converts both RectF arguments and tests them according to the target's mode: mode 21
            // asks for any overlap, while every other mode uses the centre test below.
            20 -> {
                val longClickPoint = arg1 as RectF
                val animatingItemView = arg2 as RectF
                val currentHotspot = RectConversions.toRect(longClickPoint)
                val drawStopTime = RectConversions.toRect(animatingItemView)
                when ((target as RectTest).mode) {
                    21 -> currentHotspot.overlaps(drawStopTime)
                    else -> {
                        // Tests whether the centre of the first rectangle lies inside the second.
                        val packedValue = currentHotspot.center()
                        // The centre is a packed Float pair, with x in the high 32 bits and y in
                        // the low 32. Bounds are half-open, so against a rectangle spanning 0 to
                        // 10 horizontally a centre at (10, 5) is outside but a centre at (0, 5) is
                        // inside.
                        val left = java.lang.Float.intBitsToFloat((packedValue shr 32).toInt())
                        val top = java.lang.Float.intBitsToFloat((packedValue and 0xffffffffL).toInt())
                        if (left >= drawStopTime.left && left < drawStopTime.right && top >= drawStopTime.top && top < drawStopTime.bottom) {
                            true
                        } else {
                            false
                        }
                    }
                }
            }

            21 -> {
                val composer = arg1 as Composer
                val bits = ComposeRuntime.updateChangedFlags(9)
                ItemWidgets.item(target as ItemModel, composer, bits)
                Unit
            }

            22 -> {
                val composer = arg1 as Composer
                val freeShowAds = PrivateHistoryActivity.stableFlags
                val bits = ComposeRuntime.updateChangedFlags(1)
                (target as PrivateHistoryActivity).screenContent(composer, bits)
                Unit
            }

            23 -> {
                val composer = arg1 as Composer
                val bits = ComposeRuntime.updateChangedFlags(1)
                (target as SheetContent).content(composer, bits)
                Unit
            }

            // Builds the sheet's anchors from the constraints' max height, then picks a target
            // state that the new anchors can hold, and returns both as a Pair.
            24 -> {
                val width = arg1 as IntSize
                val height = arg2 as Constraints
                val maxWidth = Constraints.maxHeight(height.value)
                val horizontalInset = AnchorsBuilder(maxWidth, width, target as SheetState, 1)
                val initValueProvider = AnchorsConfig()
                horizontalInset.invoke(initValueProvider)
                val content = initValueProvider.anchors
                val topPadding = MapAnchors(content)
                val bottomPadding = (target as SheetState)
                val resizeMask = (bottomPadding.draggableState.currentValueState as SnapshotState).value
                val updateChildLayoutParams: SheetValue
                val layoutParams = resizeMask as SheetValue
                // Starting from the draggable state's current value, Hidden is kept without
                // checking the anchors. PartiallyExpanded falls back to Expanded and then to
                // Hidden when its anchor is missing, and Expanded falls back to Hidden. Example:
                // PartiallyExpanded with only Hidden and Expanded anchors yields Expanded.
                when (layoutParams) {
                    SheetValue.Hidden -> updateChildLayoutParams = SheetValue.Hidden
                    SheetValue.PartiallyExpanded -> {
                        val partiallyExpanded = SheetValue.PartiallyExpanded
                        if (content.containsKey(partiallyExpanded)) {
                            updateChildLayoutParams = partiallyExpanded
                        } else {
                            val expanded = SheetValue.Expanded
                            if (content.containsKey(expanded)) {
                                updateChildLayoutParams = expanded
                            } else {
                                updateChildLayoutParams = SheetValue.Hidden
                            }
                        }
                    }

                    SheetValue.Expanded -> {
                        val expanded = SheetValue.Expanded
                        if (content.containsKey(expanded)) {
                            updateChildLayoutParams = expanded
                        } else {
                            updateChildLayoutParams = SheetValue.Hidden
                        }
                    }

                    else -> throw NoWhenBranchMatchedException()
                }
                Pair(topPadding, updateChildLayoutParams)
            }

            // Forwards the Float progress to the slider; arg2 is ignored.
            25 -> {
                val progress = arg1 as Float
                (target as SliderHolder).slider.updateValue(progress)
                Unit
            }

            // Logs the click event first. An empty product id then opens the purchase screen with
            // only the source label, while a non-empty one goes straight to billing for that
            // product.
            26 -> {
                val productId = arg1 as String
                val from = arg2 as String
                val store = MainActivity.isStarted
                val VIPButtonAct = EventTracker.instance
                EventTracker.logEvent("home_top_noad_click", null)
                if (productId.length == 0) {
                    val title = PurchaseActivity.stableFlags
                    PurchaseLauncher.start(target as MainActivity, from)
                } else {
                    val sku = BillingLauncher.TAG
                    BillingLauncher.launch(target as MainActivity, productId, from, null)
                }
                Unit
            }

            // Each type check below is independent, so an object that is both a node callback and
            // a remember holder is handled by both checks, and it is also released if it is
            // releasable.
            27 -> {
                arg1 as Int
                val controllerView = target as CallbackTracker
                val isValidView = arg2 is ComposeNodeCallback
                if (isValidView) {
                    val addOnView = arg2 as ComposeNodeCallback
                    // pendingCallbacks is created lazily on the first callback and kept on the
                    // tracker for later calls.
                    var viewController = controllerView.pendingCallbacks
                    if (viewController == null) {
                        val outOfBoundsState = ObjectSets.EMPTY
                        viewController = ObjectSet()
                        controllerView.pendingCallbacks = viewController
                    }
                    viewController.insert(addOnView)
                    controllerView.callbacks.record(addOnView)
                }
                val isVisible = arg2 is RememberObserverHolder
                if (isVisible) {
                    controllerView.remember(arg2 as RememberObserverHolder)
                }
                if (arg2 is ReleasableObject) {
                    arg2.release()
                }
                Unit
            }

            // Routes a snapshot's changed objects to the recomposer. Under its lock, and only
            // while the scheduler state compares at or above Idle, it queues every changed object
            // except tracked state objects not read in scope 1, then derives a continuation.
            28 -> {
                val recomposer = target as RecomposeScheduler
                val content = arg1 as Set<*>
                val size = arg2 as Snapshot
                var continuation: Any? = null
                synchronized(recomposer.lock) {
                    if ((recomposer.state.value as SchedulerState).compareTo(SchedulerState.Idle) >= 0) {
                        val pending = recomposer.pending
                        if (content is ObjectSetWrapper) {
                            // Walks the occupied slots recorded in the set's packed metadata words.
                            val elements = content.set.elements
                            val metadata = content.set.metadata
                            // Each metadata word packs eight one-byte slot entries; a low byte
                            // under 128 marks an occupied slot, whose element sits at index i * 8
                            // + j, and shifting right by 8 moves to the next entry. Words that
                            // fail the mask test are skipped whole.
                            val lastIndex = metadata.size - 2
                            if (lastIndex >= 0) {
                                var i = 0
                                while (true) {
                                    var slot = metadata[i]
                                    if (((slot.inv() shl 7) and slot and -9187201950435737472L) != -9187201950435737472L) {
                                        // count is 8 for every word before lastIndex and 7 for the
                                        // word at lastIndex: for i = lastIndex, (0).inv() is -1,
                                        // and -1 ushr 31 is 1. A count below 8 ends the walk.
                                        val count = 8 - ((i - lastIndex).inv() ushr 31)
                                        for (j in 0 until count) {
                                            if ((slot and 0xffL) < 128L) {
                                                val element = elements[(i shl 3) + j]
                                                if (element !is TrackedStateObject || element.isReadIn(1)) {
                                                    pending.add(element)
                                                }
                                            }
                                            slot = slot shr 8
                                        }
                                        if (count != 8) {
                                            break
                                        }
                                    }
                                    if (i == lastIndex) {
                                        break
                                    }
                                    i += 1
                                }
                            }
                        } else {
                            for (element in content) {
                                if (element is TrackedStateObject && !element.isReadIn(1)) {
                                    continue
                                }
                                pending.add(element)
                            }
                        }
                        continuation = recomposer.deriveStateLocked()
                    }
                }
                // The continuation is resumed after leaving the synchronized block, so the code it
                // resumes does not run while the lock is held.
                if (continuation != null) {
                    (continuation as CancellableContinuation<Unit>).resume(Unit)
                }
                Unit
            }

            else -> {
                // For all other kinds, sends the whole change set to the target channel at most
                // once, as soon as one element is not a tracked state object or was read in scope
                // 4. trySend does not suspend, and its result is ignored.
                val content = arg1 as Set<*>
                val size = arg2 as Snapshot
                if (content is ObjectSetWrapper) {
                    // Walks the occupied slots recorded in the set's packed metadata words.
                    val elements = content.set.elements
                    val metadata = content.set.metadata
                    val estimatedChildCount = metadata.size - 2
                    if (estimatedChildCount >= 0) {
                        var i = 0
                        while (true) {
                            var child = metadata[i]
                            if (((child.inv() shl 7) and child and -9187201950435737472L) != -9187201950435737472L) {
                                // Uses the same per-word count as the recomposer branch: 8, or 7
                                // for the last word.
                                val left = 8 - ((i - estimatedChildCount).inv() ushr 31)
                                var bounds = 0
                                while (bounds < left) {
                                    if ((child and 0xffL) < 128L) {
                                        val parentRight = elements[(i shl 3) + bounds]
                                        if (parentRight !is TrackedStateObject || parentRight.isReadIn(4)) {
                                            (target as SendChannel<Any?>).trySend(content)
                                            // Returns straight out of invoke on the first
                                            // qualifying element, so later elements are not
                                            // inspected.
                                            return Unit
                                        }
                                    }
                                    child = child shr 8
                                    bounds += 1
                                }
                                if (left != 8) {
                                    break
                                }
                            }
                            if (i == estimatedChildCount) {
                                break
                            }
                            i += 1
                        }
                    }
                    Unit
                } else {
                    for (obj in content) {
                        if (obj !is TrackedStateObject || obj.isReadIn(4)) {
                            (target as SendChannel<Any?>).trySend(content)
                            break
                        }
                    }
                    Unit
                }
            }
        }
    }
}
