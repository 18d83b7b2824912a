/*
 * Bundles many small callbacks into one function object: the constructor stores up to three
 * captured values and an integer kind, and invoke casts its single argument and those values to
 * whatever that kind's branch expects, then runs it. The branches cover key-command text editing,
 * drag, pointer and scroll handling, image painter state substitution, text-field context menus,
 * lazy list and grid item emission, auto-shrinking font size, link styling and a few screen
 * callbacks. Because first, second and third mean something different for every kind, the
 * secondary constructors reorder their arguments into the slots their kind reads. Kind 27 hands
 * its argument to applyEdit. Kind 28 builds a kind 25 instance and passes it to mapAnnotations, so
 * those two kinds work as a pair. Any kind without its own branch falls through to the final
 * branch.
 */
package app.ui

import android.content.Context
import android.webkit.URLUtil

import androidx.lifecycle.LifecycleOwner
import androidx.media3.ui.compose.ext.data.IMediaItemModel

import coil.request.NullRequestDataException

import com.applovin.impl.ja_2
import com.inmobi.ads.AdMetaInfo
import com.inmobi.ads.InMobiNative
import com.inmobi.media.Hc
import com.inmobi.media.be_2

import kotlin.jvm.internal.Ref
import kotlin.math.abs
import kotlin.math.roundToInt

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Shared lambda body: [kind] selects the behaviour, [first], [second] and [third] hold the captured values.
 */
class EditCommandLambda(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val kind: Int,
) : (Any?) -> Any? {

    // The animation argument is accepted but not kept.
    constructor(
        node: scrolling.ScrollableNode,
        animation: scrolling.ScrollAnimation?,
        job: Job,
        scrollScope: scrolling.ScrollLogicScope,
    ) : this(node, job, scrollScope, 7)

    /**
     * Builds the kind 25 annotation mapper: the range goes to first, the style to second and the
     * shared flag to third. Kind 28 calls this with a fresh BooleanRef, so the flag starts false
     * for every mapAnnotations pass.
     */
    constructor(matched: Ref.BooleanRef, range: richtext.AnnotatedRange, style: richtext.SpanStyle?)
        : this(range, style, matched, 25)

    /**
     * Builds kind 14: the drag state goes to first and the scope to second, which is the slot
     * order the kind 14 branch reads from.
     */
    constructor(scope: CoroutineScope, state: DragState, floatState: snapshot.MutableFloatState)
        : this(state, scope, floatState, 14)

    /** Runs one key command against the prepared selection. */
    private fun applyEdit(p1: Any?): Any? {
        // Only kind 27 reaches this method, with a PreparedSelection as its argument. The captured
        // values must be a KeyCommand, a TextFieldKeyInput and a BooleanRef, in that order, or the
        // casts throw ClassCastException.
        val selection = p1 as fieldselection.PreparedSelection
        val command = first as fieldinput.KeyCommand
        // The enum ordinal, not the command object, picks the branch below. Reordering the
        // KeyCommand constants would silently remap every key.
        val ordinal = command.ordinal
        // Only the Enter (44) and Tab (45) branches write this flag. Every other command leaves
        // whatever value the caller put there.
        val consumed = third as Ref.BooleanRef
        var restored: editing.TextFieldValue? = null
        val keyInput = second as fieldinput.TextFieldKeyInput
        // Ordinals 17 to 19 skip the prepared selection and hand the clipboard work to the key
        // input's selection manager.
        when (ordinal) {
            17 -> keyInput.selectionManager.copy(false)
            18 -> keyInput.selectionManager.paste()
            19 -> keyInput.selectionManager.cut()
            // Ordinal 0 clears cachedX first. With a collapsed cursor it steps left. With a real
            // selection it collapses to the visual left edge instead: min in LTR text, max in RTL
            // text. For example, selection 3..7 in LTR text becomes 3..3, and in RTL text it
            // becomes 7..7. Empty text leaves the selection untouched.
            0 -> {
                selection.cache.cachedX = null
                if (selection.annotatedString.text.length > 0) {
                    if (richtext.TextRange.collapsed(selection.selection)) {
                        selection.moveCursorLeft()
                    } else if (selection.isLtr()) {
                        val start = richtext.TextRange.min(selection.selection)
                        selection.setSelection(start, start)
                    } else {
                        val end = richtext.TextRange.max(selection.selection)
                        selection.setSelection(end, end)
                    }
                }
            }
            // Mirror of ordinal 0: a collapsed cursor steps right, and a real selection collapses
            // to its visual right edge (max in LTR, min in RTL). For example, selection 3..7
            // becomes 7..7 in LTR text.
            1 -> {
                selection.cache.cachedX = null
                if (selection.annotatedString.text.length > 0) {
                    if (richtext.TextRange.collapsed(selection.selection)) {
                        selection.moveCursorRight()
                    } else if (selection.isLtr()) {
                        val end = richtext.TextRange.max(selection.selection)
                        selection.setSelection(end, end)
                    } else {
                        val start = richtext.TextRange.min(selection.selection)
                        selection.setSelection(start, start)
                    }
                }
            }
            // Ordinal 3 moves by one word towards the visual right. In LTR text that is the next
            // word offset, and in RTL text the previous one. When the offset lookup returns null,
            // the selection is left as it was. The inner length check repeats the outer one, so
            // empty text never reaches either lookup.
            3 -> {
                val cache = selection.cache
                cache.cachedX = null
                if (selection.annotatedString.text.length > 0) {
                    if (selection.isLtr()) {
                        cache.cachedX = null
                        if (selection.annotatedString.text.length > 0) {
                            val offset = selection.nextWordOffset()
                            if (offset != null) {
                                val index = offset.toInt()
                                selection.setSelection(index, index)
                            }
                        }
                    } else {
                        cache.cachedX = null
                        if (selection.annotatedString.text.length > 0) {
                            val offset = selection.previousWordOffset()
                            if (offset != null) {
                                val index = offset.toInt()
                                selection.setSelection(index, index)
                            }
                        }
                    }
                }
            }
            // Ordinal 2 is the mirror of ordinal 3. It moves one word towards the visual left: the
            // previous word offset in LTR text and the next one in RTL text. A null offset again
            // leaves the selection alone.
            2 -> {
                val cache = selection.cache
                cache.cachedX = null
                if (selection.annotatedString.text.length > 0) {
                    if (selection.isLtr()) {
                        cache.cachedX = null
                        if (selection.annotatedString.text.length > 0) {
                            val offset = selection.previousWordOffset()
                            if (offset != null) {
                                val index = offset.toInt()
                                selection.setSelection(index, index)
                            }
                        }
                    } else {
                        cache.cachedX = null
                        if (selection.annotatedString.text.length > 0) {
                            val offset = selection.nextWordOffset()
                            if (offset != null) {
                                val index = offset.toInt()
                                selection.setSelection(index, index)
                            }
                        }
                    }
                }
            }
            // Paragraph moves are handed straight to the selection. This branch does not clear
            // cachedX and does not check for empty text.
            5 -> selection.moveToParagraphEnd()
            4 -> selection.moveToParagraphStart()
            // Ordinal 10 moves one line up (direction -1). It needs the text layout result;
            // without one, nothing moves. Unlike the horizontal moves, it does not clear cachedX.
            10 -> {
                if (selection.annotatedString.text.length > 0) {
                    val layoutResult = selection.layoutResult
                    if (layoutResult != null) {
                        val offset = selection.lineOffset(layoutResult, -1)
                        selection.setSelection(offset, offset)
                    }
                }
            }
            // Ordinal 11 moves one line down (direction 1), under the same layout and empty-text
            // conditions as ordinal 10.
            11 -> {
                if (selection.annotatedString.text.length > 0) {
                    val layoutResult = selection.layoutResult
                    if (layoutResult != null) {
                        val offset = selection.lineOffset(layoutResult, 1)
                        selection.setSelection(offset, offset)
                    }
                }
            }
            // Ordinal 13 moves one page up (direction -1). It uses the layout proxy rather than
            // the layout result, and does nothing when the proxy is null or the text is empty.
            13 -> {
                if (selection.annotatedString.text.length > 0) {
                    val proxy = selection.layoutProxy
                    if (proxy != null) {
                        val offset = selection.pageOffset(proxy, -1)
                        selection.setSelection(offset, offset)
                    }
                }
            }
            // Ordinal 14 moves one page down (direction 1), under the same proxy and empty-text
            // guards as ordinal 13.
            14 -> {
                if (selection.annotatedString.text.length > 0) {
                    val proxy = selection.layoutProxy
                    if (proxy != null) {
                        val offset = selection.pageOffset(proxy, 1)
                        selection.setSelection(offset, offset)
                    }
                }
            }
            // Ordinals 6 and 7 go to the logical start or end of the line, whatever the text
            // direction.
            6 -> selection.moveToLineStart()
            7 -> selection.moveToLineEnd()
            // Ordinal 8 goes to the visual left end of the line, which is the line start in LTR
            // text and the line end in RTL text. Empty text is left untouched.
            8 -> {
                selection.cache.cachedX = null
                if (selection.annotatedString.text.length > 0) {
                    if (selection.isLtr()) {
                        selection.moveToLineStart()
                    } else {
                        selection.moveToLineEnd()
                    }
                }
            }
            // Ordinal 9 goes to the visual right end of the line: the line end in LTR text and the
            // line start in RTL text.
            9 -> {
                selection.cache.cachedX = null
                if (selection.annotatedString.text.length > 0) {
                    if (selection.isLtr()) {
                        selection.moveToLineEnd()
                    } else {
                        selection.moveToLineStart()
                    }
                }
            }
            // Ordinal 15 collapses the cursor to offset 0, but only when there is text.
            15 -> {
                selection.cache.cachedX = null
                if (selection.annotatedString.text.length > 0) {
                    selection.setSelection(0, 0)
                }
            }
            // Ordinal 16 collapses the cursor at the text length. For "hello" that is 5..5, just
            // past the last character.
            16 -> {
                selection.cache.cachedX = null
                val annotated = selection.annotatedString
                if (annotated.text.length > 0) {
                    val length = annotated.text.length
                    selection.setSelection(length, length)
                }
            }
            // Ordinals 20 to 25 are deletions. deleteIfSelectedOr returns edit commands, and each
            // ordinal passes a different fallback lambda. A null result means there is nothing to
            // apply. Otherwise the commands go through keyInput.applyCommands, so the edit reaches
            // the field's value the same way typed input does.
            20 -> {
                val commands = selection.deleteIfSelectedOr(lambdas.IndexedLambda(25))
                if (commands != null) {
                    keyInput.applyCommands(commands)
                }
            }
            21 -> {
                val commands = selection.deleteIfSelectedOr(lambdas.IndexedLambda(26))
                if (commands != null) {
                    keyInput.applyCommands(commands)
                }
            }
            22 -> {
                val commands = selection.deleteIfSelectedOr(lambdas.IndexedLambda(27))
                if (commands != null) {
                    keyInput.applyCommands(commands)
                }
            }
            23 -> {
                val commands = selection.deleteIfSelectedOr(lambdas.IndexedLambda(28))
                if (commands != null) {
                    keyInput.applyCommands(commands)
                }
            }
            24 -> {
                val commands = selection.deleteIfSelectedOr(lambdas.IndexedLambda(29))
                if (commands != null) {
                    keyInput.applyCommands(commands)
                }
            }
            25 -> {
                val commands = selection.deleteIfSelectedOr(fieldinput.DeleteLambda(0))
                if (commands != null) {
                    keyInput.applyCommands(commands)
                }
            }
            // Enter: a multi-line field commits a newline with new cursor position 1, which places
            // the cursor right after the inserted character. A single-line field instead runs the
            // configured IME keyboard action and records in consumed whether that action handled
            // the key.
            44 -> {
                if (!keyInput.singleLine) {
                    keyInput.applyCommands(com.bumptech.glide.e_2.M(editing.CommitTextCommand("\n", 1)))
                } else {
                    val imeHandler = keyInput.state.imeHandler
                    consumed.element = imeHandler.owner.keyboardActions.runAction(keyInput.imeAction)
                }
            }
            // Tab: a multi-line field inserts a tab character the same way Enter inserts a
            // newline. A single-line field sets consumed to false, reporting the key as not
            // handled.
            45 -> {
                if (!keyInput.singleLine) {
                    keyInput.applyCommands(com.bumptech.glide.e_2.M(editing.CommitTextCommand("\t", 1)))
                } else {
                    consumed.element = false
                }
            }
            // Ordinal 26 selects all text, from 0 to the text length. Empty text is left as it is.
            26 -> {
                selection.cache.cachedX = null
                val annotated = selection.annotatedString
                if (annotated.text.length > 0) {
                    selection.setSelection(0, annotated.text.length)
                }
            }
            // Ordinals 27 and 28 step one character and then call selectMovement. Unlike ordinals
            // 0 and 1, they neither clear cachedX nor collapse an existing selection first.
            27 -> {
                selection.moveCursorLeft()
                selection.selectMovement()
            }
            28 -> {
                selection.moveCursorRight()
                selection.selectMovement()
            }
            // Ordinal 35 makes the same visual-right word move as ordinal 3, then calls
            // selectMovement. selectMovement runs even when the text is empty or no word offset
            // was found.
            35 -> {
                val cache = selection.cache
                cache.cachedX = null
                if (selection.annotatedString.text.length > 0) {
                    if (selection.isLtr()) {
                        cache.cachedX = null
                        if (selection.annotatedString.text.length > 0) {
                            val offset = selection.nextWordOffset()
                            if (offset != null) {
                                val index = offset.toInt()
                                selection.setSelection(index, index)
                            }
                        }
                    } else {
                        cache.cachedX = null
                        if (selection.annotatedString.text.length > 0) {
                            val offset = selection.previousWordOffset()
                            if (offset != null) {
                                val index = offset.toInt()
                                selection.setSelection(index, index)
                            }
                        }
                    }
                }
                selection.selectMovement()
            }
            // Ordinal 36 makes the same visual-left word move as ordinal 2, followed by
            // selectMovement.
            36 -> {
                val cache = selection.cache
                cache.cachedX = null
                if (selection.annotatedString.text.length > 0) {
                    if (selection.isLtr()) {
                        cache.cachedX = null
                        if (selection.annotatedString.text.length > 0) {
                            val offset = selection.previousWordOffset()
                            if (offset != null) {
                                val index = offset.toInt()
                                selection.setSelection(index, index)
                            }
                        }
                    } else {
                        cache.cachedX = null
                        if (selection.annotatedString.text.length > 0) {
                            val offset = selection.nextWordOffset()
                            if (offset != null) {
                                val index = offset.toInt()
                                selection.setSelection(index, index)
                            }
                        }
                    }
                }
                selection.selectMovement()
            }
            // Ordinals 37 and 38 are the paragraph moves of ordinals 4 and 5, each followed by
            // selectMovement.
            38 -> {
                selection.moveToParagraphEnd()
                selection.selectMovement()
            }
            37 -> {
                selection.moveToParagraphStart()
                selection.selectMovement()
            }
            // Ordinals 39 to 42 repeat the line moves of ordinals 6 to 9, each followed by
            // selectMovement. For 41 and 42 the direction-dependent choice of line start or end is
            // kept.
            39 -> {
                selection.moveToLineStart()
                selection.selectMovement()
            }
            40 -> {
                selection.moveToLineEnd()
                selection.selectMovement()
            }
            41 -> {
                selection.cache.cachedX = null
                if (selection.annotatedString.text.length > 0) {
                    if (selection.isLtr()) {
                        selection.moveToLineStart()
                    } else {
                        selection.moveToLineEnd()
                    }
                }
                selection.selectMovement()
            }
            42 -> {
                selection.cache.cachedX = null
                if (selection.annotatedString.text.length > 0) {
                    if (selection.isLtr()) {
                        selection.moveToLineEnd()
                    } else {
                        selection.moveToLineStart()
                    }
                }
                selection.selectMovement()
            }
            // Ordinals 29 to 32 repeat the line and page moves of ordinals 10, 11, 13 and 14, with
            // selectMovement afterwards. selectMovement still runs when there is no layout to move
            // by.
            29 -> {
                if (selection.annotatedString.text.length > 0) {
                    val layoutResult = selection.layoutResult
                    if (layoutResult != null) {
                        val offset = selection.lineOffset(layoutResult, -1)
                        selection.setSelection(offset, offset)
                    }
                }
                selection.selectMovement()
            }
            30 -> {
                if (selection.annotatedString.text.length > 0) {
                    val layoutResult = selection.layoutResult
                    if (layoutResult != null) {
                        val offset = selection.lineOffset(layoutResult, 1)
                        selection.setSelection(offset, offset)
                    }
                }
                selection.selectMovement()
            }
            31 -> {
                if (selection.annotatedString.text.length > 0) {
                    val proxy = selection.layoutProxy
                    if (proxy != null) {
                        val offset = selection.pageOffset(proxy, -1)
                        selection.setSelection(offset, offset)
                    }
                }
                selection.selectMovement()
            }
            32 -> {
                if (selection.annotatedString.text.length > 0) {
                    val proxy = selection.layoutProxy
                    if (proxy != null) {
                        val offset = selection.pageOffset(proxy, 1)
                        selection.setSelection(offset, offset)
                    }
                }
                selection.selectMovement()
            }
            // Ordinals 33 and 34 repeat the text start and text end moves of ordinals 15 and 16,
            // followed by selectMovement.
            33 -> {
                selection.cache.cachedX = null
                if (selection.annotatedString.text.length > 0) {
                    selection.setSelection(0, 0)
                }
                selection.selectMovement()
            }
            34 -> {
                selection.cache.cachedX = null
                val annotated = selection.annotatedString
                if (annotated.text.length > 0) {
                    val length = annotated.text.length
                    selection.setSelection(length, length)
                }
                selection.selectMovement()
            }
            // Ordinal 43 collapses the selection onto its end, whichever way the range runs. A
            // range packed with start 2 and end 9 becomes 9..9. A reversed range with start 9 and
            // end 2 becomes 2..2.
            43 -> {
                selection.cache.cachedX = null
                if (selection.annotatedString.text.length > 0) {
                    val packed = selection.selection
                    // the low 32 bits hold the end of the range
                    val end = (packed and 0xffffffffL).toInt()
                    selection.setSelection(end, end)
                }
            }
            // Undo first snapshots the current text and selection into the undo manager, so that
            // edits since the last snapshot can be undone. It then pops the top entry, but only
            // when there is an entry below it; a single-entry stack cannot be undone. For example,
            // with undo stack [B, A], B moves onto the redo stack, storedCharacters drops by the
            // length of B's text, and A is sent to onValueChange.
            46 -> {
                val undoManager = keyInput.undoManager
                if (undoManager != null) {
                    val packed = selection.selection
                    val annotated = selection.annotatedString
                    undoManager.makeSnapshot(selection.originalValue.copy(annotated, packed))
                }
                val manager = keyInput.undoManager
                if (manager != null) {
                    val top = manager.undoStack
                    if (top != null) {
                        // The node below the top becomes the new undo head, and its value is what
                        // the field is restored to.
                        val previous = top.next as structures.Node?
                        if (previous != null) {
                            manager.undoStack = previous
                            manager.storedCharacters -= (top.value as editing.TextFieldValue).annotatedString.text.length
                            val current = top.value as editing.TextFieldValue
                            val redo = manager.redoStack
                            // A new node is pushed whose next pointer is the old redo head, so
                            // redo entries pile up in the order they were undone.
                            manager.redoStack = structures.Node(14, redo, current)
                            restored = previous.value as editing.TextFieldValue
                        }
                    }
                    // restored stays null when nothing was popped, and in that case onValueChange
                    // is not called.
                    if (restored != null) {
                        keyInput.onValueChange.invoke(restored)
                    }
                }
            }
            // Redo pops the redo head and pushes it back onto the undo stack. storedCharacters
            // grows by the length of its text, and that value becomes the field's new value. With
            // an empty redo stack, nothing changes and no callback runs.
            47 -> {
                val manager = keyInput.undoManager
                if (manager != null) {
                    val top = manager.redoStack
                    if (top != null) {
                        manager.redoStack = top.next as structures.Node?
                        val current = top.value as editing.TextFieldValue
                        val undo = manager.undoStack
                        manager.undoStack = structures.Node(14, undo, current)
                        val stored = manager.storedCharacters
                        manager.storedCharacters = current.annotatedString.text.length + stored
                        restored = top.value as editing.TextFieldValue
                    }
                    if (restored != null) {
                        keyInput.onValueChange.invoke(restored)
                    }
                }
            }
            // Ordinals 48 and 12 are accepted and do nothing. Any ordinal without a branch throws
            // NoWhenBranchMatchedException.
            48, 12 -> {}
            else -> throw NoWhenBranchMatchedException()
        }
        // Every key command returns Unit. Results are only reported through consumed and through
        // the field's callbacks.
        return Unit
    }

    /**
     * Only kind decides how p1 and the captured values are cast. If an instance is called with an
     * argument of the wrong type for its kind, the first cast throws ClassCastException.
     */
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            // Kind 0 records the drag event against the anchor, then constrains the event's
            // position. Only when the constraint changes the position is the corrected value
            // written to both the anchor and the DragTarget, the event consumed and the third flag
            // set. An unchanged position leaves the event for other handlers.
            0 -> {
                val event = p1 as DragEvent
                val dragState = first as DragState
                DragTracking.track(event, dragState.anchor)
                val position = event.position
                val constrained = DragState.constrain(dragState, position.value)
                if (constrained != position.value) {
                    dragState.anchor.current.value = constrained
                    (second as DragTarget).current.value = constrained
                    event.consume()
                    (third as Ref.BooleanRef).element = true
                }
                return Unit
            }
            // Kind 1 swaps in caller-supplied painters before an image state is shown. A loading
            // state takes the placeholder. An error caused by NullRequestDataException takes the
            // fallback, and any other error takes the error painter. When the matching painter is
            // null, or the state is neither loading nor error, the state passes through unchanged.
            1 -> {
                var state = p1 as imagepainter.PainterState
                if (state is imagepainter.LoadingState) {
                    val placeholder = first as painting.Painter?
                    if (placeholder != null) {
                        state = imagepainter.LoadingState(placeholder)
                    }
                } else if (state is imagepainter.ErrorState) {
                    val result = state.result
                    if (result.throwable is NullRequestDataException) {
                        val fallback = second as painting.Painter?
                        if (fallback != null) {
                            state = imagepainter.ErrorState(fallback, result)
                        }
                    } else {
                        val error = third as painting.Painter?
                        if (error != null) {
                            state = imagepainter.ErrorState(error, result)
                        }
                    }
                }
                return state
            }
            // Kind 2 attaches an observer built from the callbacks and the event handler to the
            // owner's lifecycle. It returns an ObserverDisposer holding the same owner, observer
            // and holder. The holder ObjectRef is created fresh on each call and shared between
            // the observer and the disposer.
            2 -> {
                val holder = Ref.ObjectRef<Any?>()
                val callbacks = second as lifecycleeffects.LifecycleCallbacks
                val onEvent = third as Function1<*, *>
                val observer = lifecycleeffects.EventObserver(callbacks, holder, onEvent, 0)
                val owner = first as LifecycleOwner
                owner.lifecycle.addObserver(observer)
                return lifecycleeffects.ObserverDisposer(owner, observer, holder, 0)
            }
            // Kind 3 handles a tap. The first callback runs on every tap. The rest runs only when
            // the manager is both enabled and focused: the deferred action runs, the toolbar is
            // shown if there is any text, handles are hidden, and the selection collapses at the
            // text offset under the tap position.
            3 -> {
                val position = p1 as geometry.Offset
                (first as SelectionCallback).invoke()
                val manager = second as legacyselection.SelectionManager
                if (manager.enabled && manager.focused) {
                    (third as legacyfield.DeferredAction).invoke()
                    if (manager.state.value().text.length > 0) {
                        manager.showToolbar(true)
                    }
                    manager.setHandleState(legacyselection.HandleState.None)
                    val packed = position.packedValue
                    val layoutProxy = manager.layoutProxy
                    manager.setSelection(rangeutil.SelectionRanges.collapsedAt(layoutProxy, layoutProxy.offsetAt(packed)))
                }
                return Unit
            }
            // Kind 4 starts dragging the cursor handle. The drag origin in first is set to the
            // normalized bottom centre of the cursor rectangle, and the LongRef in third is reset
            // to 0. The drag position is taken from the layout coordinates' origin in root space,
            // or from the fixed constant when there are no coordinates. The origin must be written
            // before startDrag reads it.
            4 -> {
                val manager = second as legacyselection.SelectionManager
                val cursorOffset = fieldselection.OffsetMath.normalize(manager.cursorRect().bottomCenter())
                val dragStart = first as Ref.LongRef
                dragStart.element = cursorOffset
                (third as Ref.LongRef).element = 0L
                manager.draggingHandle.value = true
                val coordinates = manager.layoutCoordinates()
                val rootOffset = if (coordinates != null) coordinates.localToRoot(0L) else 9205357640488583168L
                manager.dragPosition.value = geometry.Offset(rootOffset)
                manager.startDrag(fieldinput.Handle.Cursor, dragStart.element)
                return Unit
            }
            // Kind 5 fills the context menu for the legacy selection manager, with the items
            // between two separators. Each item is added only when its condition holds: Cut needs
            // a non-collapsed selection and an editable field, and Copy needs a non-collapsed
            // selection. Paste needs an editable field with text on the clipboard. Select All
            // needs a selection shorter than the text, and Autofill needs an editable field with a
            // collapsed cursor. The action objects are built even when their item is left out.
            5 -> {
                val builder = p1 as contextmenu.MenuBuilder
                builder.separator()
                val cutItem = fieldinput.MenuItem.Cut
                val manager = first as legacyselection.SelectionManager
                val canCut = !richtext.TextRange.collapsed(manager.state.value().selection) && manager.isEditable()
                val cutTask = legacyselection.CutTask(manager, null)
                val scope = second as CoroutineScope
                val cutLaunch = legacyselection.LaunchAction(scope, cutTask, 0)
                val noHandle = legacyselection.HandleState.None
                val context = third as Context
                val cutResources = context.resources
                // Every action here except Select All ends in HandleState.None. Select All passes
                // HandleState.Selection and also carries a secondary ManagerAction.
                val cutAction = MenuItemAction(cutLaunch, null, manager, noHandle, 1)
                val items = builder.items
                if (canCut) {
                    val key = cutItem.key
                    val label = cutItem.resolveString(cutResources)
                    val drawableId = cutItem.drawableId
                    items.add(menuitems.MenuEntry(key, label, drawableId, cutAction))
                }
                val copyItem = fieldinput.MenuItem.Copy
                val nothingSelected = richtext.TextRange.collapsed(manager.state.value().selection)
                val copyTask = legacyselection.CopyTask(manager, null)
                val copyLaunch = legacyselection.LaunchAction(scope, copyTask, 0)
                val copyResources = context.resources
                val copyAction = MenuItemAction(copyLaunch, null, manager, noHandle, 1)
                if (!nothingSelected) {
                    val key = copyItem.key
                    val label = copyItem.resolveString(copyResources)
                    val drawableId = copyItem.drawableId
                    items.add(menuitems.MenuEntry(key, label, drawableId, copyAction))
                }
                val pasteItem = fieldinput.MenuItem.Paste
                val canPaste: Boolean
                if (manager.isEditable()) {
                    // When the clipboard is not known to hold text, a check is requested and Paste
                    // is left out of this menu. A menu built after the check completes can include
                    // it.
                    if (manager.clipboardState.hasText) {
                        canPaste = true
                    } else {
                        val clipboardCheck = manager.requestClipboardCheck
                        if (clipboardCheck != null) {
                            clipboardCheck.invoke()
                        }
                        canPaste = false
                    }
                } else {
                    canPaste = false
                }
                val pasteTask = legacyselection.PasteTask(manager, null)
                val pasteLaunch = legacyselection.LaunchAction(scope, pasteTask, 0)
                val pasteResources = context.resources
                val pasteAction = MenuItemAction(pasteLaunch, null, manager, noHandle, 1)
                if (canPaste) {
                    val key = pasteItem.key
                    val label = pasteItem.resolveString(pasteResources)
                    val drawableId = pasteItem.drawableId
                    items.add(menuitems.MenuEntry(key, label, drawableId, pasteAction))
                }
                val selectAllItem = fieldinput.MenuItem.SelectAll
                val fieldState = manager.state
                // Select All is offered unless the whole text is already selected. For "abc" with
                // selection 0..3, the lengths are 3 and 3 and the item is hidden. With selection
                // 1..3, the lengths are 2 and 3 and it is shown.
                val canSelectAll = richtext.TextRange.length(fieldState.value().selection) != fieldState.value().text.length
                val selectionHandle = legacyselection.HandleState.Selection
                val selectAllSecondary = legacyselection.ManagerAction(manager, 4)
                val selectAllRun = legacyselection.ManagerAction(manager, 5)
                val selectAllResources = context.resources
                val selectAllAction = MenuItemAction(selectAllRun, selectAllSecondary, manager, selectionHandle, 1)
                if (canSelectAll) {
                    val key = selectAllItem.key
                    val label = selectAllItem.resolveString(selectAllResources)
                    val drawableId = selectAllItem.drawableId
                    items.add(menuitems.MenuEntry(key, label, drawableId, selectAllAction))
                }
                val autofillItem = fieldinput.MenuItem.Autofill
                val canAutofill = manager.isEditable() && richtext.TextRange.collapsed(manager.state.value().selection)
                val autofillRun = legacyselection.ManagerAction(manager, 6)
                val autofillResources = context.resources
                val autofillAction = MenuItemAction(autofillRun, null, manager, noHandle, 1)
                if (canAutofill) {
                    val key = autofillItem.key
                    val label = autofillItem.resolveString(autofillResources)
                    val drawableId = autofillItem.drawableId
                    items.add(menuitems.MenuEntry(key, label, drawableId, autofillAction))
                }
                builder.separator()
                return Unit
            }
            // Kind 6 turns one matched block into a MediaInfo. The title is group 1 of the first
            // regex, or null when it does not match. The duration is read as "minutes:seconds":
            // "3:25" gives 3*60+25=205, "7" gives 420, and no match gives 0. A non-numeric part
            // makes toInt throw NumberFormatException.
            6 -> {
                val blockMatch = p1 as MatchResult
                val block = blockMatch.value
                val titleMatch = (first as Regex).find(block)
                val title = if (titleMatch != null) titleMatch.groupValues[1] else null
                val durationMatch = (second as Regex).find(block)
                val durationText: String? = if (durationMatch != null) durationMatch.groupValues[1] else null
                val durationSeconds: Int
                if (durationText != null) {
                    val parts = durationText.split(":")
                    val minutes = parts.getOrNull(0)
                    val minuteSeconds = (if (minutes != null) minutes.toInt() else 0) * 60
                    val seconds = parts.getOrNull(1)
                    durationSeconds = minuteSeconds + (if (seconds != null) seconds.toInt() else 0)
                } else {
                    durationSeconds = 0
                }
                // quality label -> source url
                val sources = LinkedHashMap<String, String>()
                for (match in (third as Regex).findAll(block)) {
                    sources.put(match.groupValues[2], match.groupValues[1])
                }
                // Quality comes from the first label with every "p" removed, so "720p" gives 720.
                // An empty map, or a label that does not parse, ends up as 0 through runCatching.
                val parsed = runCatching { sources.keys.first().replace("p", "").toInt() }.getOrNull()
                val quality = parsed ?: 0

                val info = models.MediaInfo()
                info.title = title
                // The block needs at least one source match, because first() on the empty values
                // of an empty map throws NoSuchElementException. Height is set equal to the parsed
                // quality.
                info.url = sources.values.first()
                info.type = "video"
                info.quality = quality
                info.height = quality
                info.duration = durationSeconds
                return info
            }
            // Kind 7 is one step of a scroll animation. The delta is signed by node.forward,
            // reversed if needed and handed to performScroll. The consumed amount is converted
            // back and re-signed. If less was consumed than asked, the animation's Job, which the
            // secondary constructor stored in second, is cancelled. For example, delta 10 with 4
            // consumed cancels the job, while a full 10 keeps it running.
            7 -> {
                val delta = p1 as Float
                val node = first as scrolling.ScrollableNode
                val sign = if (node.forward) 1.0f else -1.0f
                val scaled = sign * delta
                val logic = node.scrollingLogic
                val offset = logic.toOffset(logic.reverseIfNeeded(scaled))
                val scopeLogic = (third as scrolling.ScrollLogicScope).logic
                val consumed = logic.offsetToFloat(logic.toOffset(scopeLogic.performScroll(scopeLogic.scrollScope, offset, 1))) * sign
                if (abs(consumed) < abs(delta)) {
                    val message = "Scroll animation cancelled because scroll was not consumed (" + consumed + " < " + delta + ")"
                    (second as Job).cancel(CancellationException(message, null))
                }
                return Unit
            }
            // Kind 8 ends a drag. It adds the last change to the tracker and reads the maximum
            // fling velocity, using it for both axes. A non-positive maximum throws
            // IllegalArgumentException. Each axis's velocity is calculated with that maximum, then
            // both axes' samples, indexes and lastMoveTime are reset, so the next gesture starts
            // without old samples.
            8 -> {
                val change = p1 as pointer.PointerInputChange
                val tracker = first as velocitytracking.VelocityTracker
                pointertracking.VelocityTracking.addPointerInputChange(tracker, change, 0L)
                val node = second as pointer.PointerInputNode
                val maxVelocity = nodes.NodeLookup.requireLayoutNode(node).viewConfiguration.maximumFlingVelocity()
                val maximum = collectionsupport.VelocityPacking.pack(maxVelocity, maxVelocity)
                if (!(units.Velocity.x(maximum) > 0.0f) || !(units.Velocity.y(maximum) > 0.0f)) {
                    checks.Preconditions.throwIllegalArgument("maximumVelocity should be a positive value. You specified=" + units.Velocity.describe(maximum))
                }
                val maxX = units.Velocity.x(maximum)
                val xAxis = tracker.xAxis
                val velocityX = xAxis.calculateVelocity(maxX)
                val maxY = units.Velocity.y(maximum)
                val yAxis = tracker.yAxis
                val measured = collectionsupport.VelocityPacking.pack(velocityX, yAxis.calculateVelocity(maxY))
                // reset both axis trackers
                xAxis.samples.fill(null)
                xAxis.index = 0
                yAxis.samples.fill(null)
                yAxis.index = 0
                tracker.lastMoveTime = 0L
                // A NaN velocity component is sent as 0. trySend does not suspend and its result
                // is not checked. When the channel is null, no DragStopped event is sent.
                val channel = (third as scrolling.DragGestureNode).channel
                if (channel != null) {
                    val settled = collectionsupport.VelocityPacking.pack(
                        if (units.Velocity.x(measured).isNaN()) 0.0f else units.Velocity.x(measured),
                        if (units.Velocity.y(measured).isNaN()) 0.0f else units.Velocity.y(measured)
                    )
                    channel.trySend(scrolling.DragStopped(settled))
                }
                return Unit
            }
            // Kind 9 forwards a mouse drag position to the selection observer. It consumes the
            // change and sets the third flag only when onDrag returns true.
            9 -> {
                val change = p1 as pointer.PointerInputChange
                val position = change.position
                val config = second as ja_2
                if ((first as fieldselection.MouseSelectionObserver).onDrag(position, config)) {
                    change.consume()
                    (third as Ref.BooleanRef).element = true
                }
                return Unit
            }
            // Kind 10 does the same as kind 9, but for the legacy MouseDragObserver.
            10 -> {
                val change = p1 as pointer.PointerInputChange
                val position = change.position
                val config = second as ja_2
                if ((first as legacyselection.MouseDragObserver).onDrag(position, config)) {
                    change.consume()
                    (third as Ref.BooleanRef).element = true
                }
                return Unit
            }
            // Kind 11 builds the same menu items as kind 5, but for SelectionState. Editability is
            // read from editableState. Paste is offered only when a clip entry exists and its
            // description has a text MIME type, and no clipboard check is requested. Actions are
            // launched with LaunchAction variant 1 and wrapped in MenuAction 23.
            11 -> {
                val builder = p1 as contextmenu.MenuBuilder
                builder.separator()
                val cutItem = fieldinput.MenuItem.Cut
                val state = first as fieldselection.SelectionState
                val canCut = !richtext.TextRange.collapsed(state.textValue().selection) && (state.editableState.value as Boolean)
                val cutJob = fieldselection.CutJob(state, null)
                val scope = second as CoroutineScope
                val cutLaunch = legacyselection.LaunchAction(scope, cutJob, 1)
                val context = third as Context
                val cutResources = context.resources
                val cutAction = MenuAction(23, cutLaunch, null)
                val items = builder.items
                if (canCut) {
                    val key = cutItem.key
                    val label = cutItem.resolveString(cutResources)
                    val drawableId = cutItem.drawableId
                    items.add(menuitems.MenuEntry(key, label, drawableId, cutAction))
                }
                val copyItem = fieldinput.MenuItem.Copy
                val nothingSelected = richtext.TextRange.collapsed(state.textValue().selection)
                val copyJob = fieldselection.CopyJob(state, null)
                val copyLaunch = legacyselection.LaunchAction(scope, copyJob, 1)
                val copyResources = context.resources
                val copyAction = MenuAction(23, copyLaunch, null)
                if (!nothingSelected) {
                    val key = copyItem.key
                    val label = copyItem.resolveString(copyResources)
                    val drawableId = copyItem.drawableId
                    items.add(menuitems.MenuEntry(key, label, drawableId, copyAction))
                }
                val pasteItem = fieldinput.MenuItem.Paste
                var canPaste = false
                if (state.editableState.value as Boolean) {
                    val clip = state.clipEntryState.value as clipboard.ClipEntry?
                    if (clip != null && clip.clipData.description.hasMimeType("text/*")) {
                        canPaste = true
                    }
                }
                val pasteJob = fieldselection.PasteJob(state, null)
                val pasteLaunch = legacyselection.LaunchAction(scope, pasteJob, 1)
                val pasteResources = context.resources
                val pasteAction = MenuAction(23, pasteLaunch, null)
                if (canPaste) {
                    val key = pasteItem.key
                    val label = pasteItem.resolveString(pasteResources)
                    val drawableId = pasteItem.drawableId
                    items.add(menuitems.MenuEntry(key, label, drawableId, pasteAction))
                }
                val selectAllItem = fieldinput.MenuItem.SelectAll
                // Select All uses the same test as kind 5: it is hidden when the selection length
                // equals the text length.
                val canSelectAll = richtext.TextRange.length(state.textValue().selection) != state.textValue().annotatedString.text.length
                val selectAllSecondary = fieldselection.SelectionAction(state, 0)
                val selectAllRun = fieldselection.SelectionAction(state, 1)
                val selectAllResources = context.resources
                val selectAllAction = MenuAction(23, selectAllRun, selectAllSecondary)
                if (canSelectAll) {
                    val key = selectAllItem.key
                    val label = selectAllItem.resolveString(selectAllResources)
                    val drawableId = selectAllItem.drawableId
                    items.add(menuitems.MenuEntry(key, label, drawableId, selectAllAction))
                }
                val autofillItem = fieldinput.MenuItem.Autofill
                val canAutofill = (state.editableState.value as Boolean) && richtext.TextRange.collapsed(state.textValue().selection)
                val autofillRun = fieldselection.SelectionAction(state, 2)
                val autofillResources = context.resources
                val autofillAction = MenuAction(23, autofillRun, null)
                if (canAutofill) {
                    val key = autofillItem.key
                    val label = autofillItem.resolveString(autofillResources)
                    val drawableId = autofillItem.drawableId
                    items.add(menuitems.MenuEntry(key, label, drawableId, autofillAction))
                }
                builder.separator()
                return Unit
            }
            // Kind 12 emits one lazy list item per element of the captured list. It supplies a key
            // lambda and a content type lambda over the same list, and content that receives the
            // item actions and the callback.
            12 -> {
                val scope = p1 as lazylist.LazyListScope
                val keyLambda = listlambdas.KeyLambda(29)
                val list = first as List<*>
                val size = list.size
                val itemKey = legacyfield.ItemKeyLambda(2, keyLambda, list)
                val contentType = screens.ItemTypeLambda(list, 0)
                val actions = second as itemactions.ItemActions
                val callback = third as Function1<*, *>
                val content = screens.ItemContent(list, actions, callback, 0)
                scope.items(size, itemKey, contentType, composable.ComposableLambda(802480018, content, true))
                return Unit
            }
            // Kind 13 shrinks the font each time the text layout overflows, until the text fits or
            // the minimum is reached. For example, with current size 20, step 2 and minimum 12,
            // repeated overflows give 18, 16, 14, and then 12, at which point done is set. A
            // layout that fits sets done at once, and once done is true later overflows no longer
            // shrink the text.
            13 -> {
                val layoutResult = p1 as richtext.TextLayoutResult
                val overflowed = layoutResult.didOverflow()
                val done = second as snapshot.MutableValueState
                if (overflowed && !(done.value as Boolean)) {
                    val fontSize = third as snapshot.FloatStateImpl
                    val current = fontSize.currentValue()
                    val range = first as app.slider.range.FontSizeRange
                    val reduced = current - units.TextUnit.value(range.step)
                    val minimum = range.min
                    if (reduced <= units.TextUnit.value(minimum)) {
                        fontSize.update(units.TextUnit.value(minimum))
                        done.value = true
                    } else {
                        fontSize.update(reduced)
                    }
                } else {
                    done.value = true
                }
                return Unit
            }
            // Kind 14 launches a new font-size animation towards the target on every call. Nothing
            // in this branch cancels an animation that is already running.
            14 -> {
                val target = p1 as Float
                val dragState = first as DragState
                val floatState = third as snapshot.MutableFloatState
                val task = fontsize.AnimateFontSize(dragState, target, floatState, null)
                (second as CoroutineScope).launch(block = task)
                return Unit
            }
            // Kind 15 launches the sheet settle with the given velocity. The completion handler
            // receives the sheet state and the onHidden callback once that job finishes.
            15 -> {
                val settleVelocity = p1 as Float
                val sheetState = second as sheets.SheetState
                val task = sheets.SettleTask(sheetState, settleVelocity, null)
                val job = (first as CoroutineScope).launch(block = task)
                val onHidden = third as Function0<*>
                job.invokeOnCompletion(screens.SheetCompletion(sheetState, onHidden, 1))
                return Unit
            }
            // Kind 16 always sets the pane title. The dismiss action, which closes the drawer in
            // the captured scope, is added only while the drawer's current value is Open.
            16 -> {
                val receiver = p1 as semantics.SemanticsConfiguration
                semantics.SemanticsProperties.paneTitle.setValue(receiver, first as String)
                val drawerState = second as sheets.DrawerState
                if ((drawerState.draggable.currentValueState as snapshot.SnapshotState).value as sheets.DrawerValue == sheets.DrawerValue.Open) {
                    val scope = third as CoroutineScope
                    val closeAction = sheets.CloseDrawerAction(drawerState, scope)
                    receiver.set(semantics.SemanticsActions.dismiss, semantics.AccessibilityAction(null, closeAction))
                }
                return Unit
            }
            // Kind 17 places the content at the pager offset along its orientation, with the other
            // axis at 0. During lookahead the offset is taken for the target page, otherwise the
            // current offset is used. The offset is rounded to whole pixels, so 12.6 becomes 13.
            // motionFrameOfReference is true only for this one placement.
            17 -> {
                val placement = p1 as layout.PlacementScope
                val lookingAhead = (first as layout.MeasureScope).isLookingAhead()
                val node = second as carousel.PagerNode
                val offset: Float = if (lookingAhead) {
                    node.pagerState.offsetConverter().offsetFor((node.pagerState.targetPage as snapshot.DerivedState).value)
                } else {
                    node.pagerState.currentOffset()
                }
                val orientation = node.orientation
                val x = if (orientation == scrolling.Orientation.Horizontal) offset else 0.0f
                val y = if (orientation == scrolling.Orientation.Vertical) offset else 0.0f
                placement.motionFrameOfReference = true
                val roundedX = x.roundToInt()
                val roundedY = y.roundToInt()
                layout.PlacementScope.placeWithDefaults(placement, third as layout.Placeable, roundedX, roundedY)
                placement.motionFrameOfReference = false
                return Unit
            }
            // Kind 18 reads the item count from the entries' current list. The content receives
            // the state itself rather than a copy of the list.
            18 -> {
                val scope = p1 as lazylist.LazyListScope
                val entries = first as snapshot.MutableValueState
                val size = (entries.value as List<*>).size
                val controller = second as listing.ItemsController
                val router = third as routing.RouteHandler
                val content = screens.ItemContent(controller, router, entries, 1)
                lazylist.LazyListScope.itemsWithDefaults(scope, size, composable.ComposableLambda(-1248499551, content, true))
                return Unit
            }
            // Kind 19 emits one grid cell per album item without a key, so cells are identified by
            // position. The content receives the selected set and the item callback.
            19 -> {
                val scope = p1 as lazygrid.LazyGridScope
                val albumItems = (first as media.MediaAlbum).items
                val size = albumItems.size
                val contentType = screens.ItemTypeLambda(albumItems, 3)
                val selected = second as HashSet<*>
                val onItem = third as Function<*>
                val content = screens.ItemContent(albumItems, selected, onItem, 2)
                scope.items(size, null, contentType, composable.ComposableLambda(-1942245546, content, true))
                return Unit
            }
            // Kind 20 records the index and updates the current index before checking the list. An
            // index outside the list still gets recorded, but getOrNull returns null and nothing
            // is logged. The event is logged only for a network URL (http or https) and only when
            // the logger's kind is 0.
            20 -> {
                val index = p1 as Int
                val viewModel = first as player.PlayerViewModel
                viewModel.playedIndexes.add(index)
                val indexFlow = viewModel.currentIndex
                indexFlow.value = index
                val model: IMediaItemModel? =
                    ((second as snapshot.MutableValueState).value as List<*>).getOrNull(index) as media.MediaItem?
                if (model != null && URLUtil.isNetworkUrl(model.uri)) {
                    when ((third as analytics.EventLogger).kind) {
                        0 -> analytics.EventLogger.logEvent("play_online_media")
                        else -> {}
                    }
                }
                return Unit
            }
            // Kind 21 stores the chosen item and sets the flag state to true, then pauses the
            // player.
            21 -> {
                val item = p1 as media.MediaItem
                (second as snapshot.MutableValueState).value = item
                (third as snapshot.MutableValueState).value = true
                (first as player.PlayerViewModel).player.pausePlayer()
                return Unit
            }
            // Kind 22 looks only at annotations that cover the exact clicked offset. If both tags
            // cover that offset, both callbacks run, privacy first.
            22 -> {
                val offset = p1 as Int
                val annotated = first as richtext.AnnotatedString
                if ((annotated.getAnnotations(offset, offset, "privacy_policy").firstOrNull() as richtext.AnnotatedRange?) != null) {
                    (second as Function0<*>).invoke()
                }
                if ((annotated.getAnnotations(offset, offset, "terms_of_use").firstOrNull() as richtext.AnnotatedRange?) != null) {
                    (third as Function0<*>).invoke()
                }
                return Unit
            }
            // Kind 23 always stores the full value, including the selection. The text state is
            // updated before the callback, and the text callback runs only when the text differs
            // from the previous text, so moving the cursor alone does not call it.
            23 -> {
                val value = p1 as editing.TextFieldValue
                (second as snapshot.MutableValueState).value = value
                val textState = third as snapshot.MutableValueState
                val unchanged = (textState.value as String?) == value.annotatedString.text
                val annotated = value.annotatedString
                textState.value = annotated.text
                if (!unchanged) {
                    val newText = annotated.text
                    @Suppress("UNCHECKED_CAST")
                    (first as (String) -> Any?).invoke(newText)
                }
                return Unit
            }
            // Kind 24 draws at most one highlight, then the text. A non-empty preview highlight
            // wins. Next comes a non-empty deletion preview, drawn in the text colour at one fifth
            // of its alpha, so opaque text gives alpha 0.2. Last comes the current selection. All
            // ranges are mapped through the offset mapping, and mapped ranges with equal ends draw
            // nothing. Without a layout proxy, nothing is drawn.
            24 -> {
                val drawScope = p1 as drawing.DrawScope
                val fieldState = first as fieldinput.TextFieldState
                val proxy = fieldState.layoutResultProxy()
                if (proxy != null) {
                    val canvas = drawScope.drawContext().canvas()
                    val previewRange = (fieldState.previewHighlight.value as richtext.TextRange).packedValue
                    val deletionRange = (fieldState.deletionPreview.value as richtext.TextRange).packedValue
                    val highlightColor = fieldState.highlightColor
                    val noPreview = richtext.TextRange.collapsed(previewRange)
                    val layoutResult = proxy.value
                    val mapping = third as editing.OffsetMapping
                    val paint = fieldState.highlightPaint
                    if (!noPreview) {
                        paint.p(highlightColor)
                        val start = mapping.originalToTransformed(richtext.TextRange.min(previewRange))
                        val end = mapping.originalToTransformed(richtext.TextRange.max(previewRange))
                        if (start != end) {
                            canvas.drawPath(layoutResult.getPathForRange(start, end), paint)
                        }
                    } else if (!richtext.TextRange.collapsed(deletionRange)) {
                        val textColor = layoutResult.layoutInput.style.color()
                        var specified: graphics.Color? = graphics.Color(textColor)
                        // 16 marks an unspecified color
                        if (textColor == 16L) {
                            specified = null
                        }
                        // An unspecified text colour falls back to DefaultColor before the alpha
                        // is scaled.
                        val baseColor = if (specified != null) specified.packedValue else graphics.Color.DefaultColor
                        paint.p(graphics.Color.withAlpha(baseColor, graphics.Color.alpha(baseColor) * 0.2f))
                        val start = mapping.originalToTransformed(richtext.TextRange.min(deletionRange))
                        val end = mapping.originalToTransformed(richtext.TextRange.max(deletionRange))
                        if (start != end) {
                            canvas.drawPath(layoutResult.getPathForRange(start, end), paint)
                        }
                    } else {
                        val value = second as editing.TextFieldValue
                        if (!richtext.TextRange.collapsed(value.selection)) {
                            paint.p(highlightColor)
                            val range = value.selection
                            val start = mapping.originalToTransformed(richtext.TextRange.min(range))
                            val end = mapping.originalToTransformed(richtext.TextRange.max(range))
                            if (start != end) {
                                canvas.drawPath(layoutResult.getPathForRange(start, end), paint)
                            }
                        }
                    }
                    richtext.TextPainter.paint(canvas, layoutResult)
                }
                return Unit
            }
            // Kind 25 is the per-range mapper for mapAnnotations. A SpanStyle range is replaced
            // only when the range just before it equalled the target and it has exactly the
            // target's start and end. For example, if link 5..9 is the target, a SpanStyle at 5..9
            // right after it takes the captured style, or a default SpanStyle when that is null.
            // All other ranges are returned unchanged.
            25 -> {
                val range = p1 as richtext.AnnotatedRange
                val matched = third as Ref.BooleanRef
                val wasMatched = matched.element
                val target = first as richtext.AnnotatedRange
                val result: richtext.AnnotatedRange
                if (wasMatched && range.item is richtext.SpanStyle) {
                    val targetStart = target.start
                    val rangeStart = range.start
                    if (rangeStart == targetStart) {
                        val targetEnd = target.end
                        val rangeEnd = range.end
                        if (rangeEnd == targetEnd) {
                            val style = second as richtext.SpanStyle?
                            val replacement = style ?: richtext.SpanStyle()
                            result = richtext.AnnotatedRange(replacement, rangeStart, rangeEnd)
                        } else {
                            result = range
                        }
                    } else {
                        result = range
                    }
                } else {
                    result = range
                }
                // The flag is recomputed for every range, so only the one range right after the
                // target can ever be replaced.
                matched.element = target == range
                return result
            }
            // Kind 26 applies the edit commands through the processor. The input session, if one
            // exists, is updated with the new value before the change handler sees it.
            26 -> {
                val commands = p1 as List<*>
                val session = (third as Ref.ObjectRef<*>).element as editing.TextInputSession?
                val newValue = (first as structures.EditProcessor).apply(commands)
                if (session != null) {
                    session.updateState(null, newValue)
                }
                (second as fieldinput.ValueChangeHandler).invoke(newValue)
                return Unit
            }
            27 -> {
                return applyEdit(p1)
            }
            // Kind 28 layers link styles according to interaction bits: 1 for focused, 2 for
            // hovered and 4 for pressed. The base style is merged with the focused style, that
            // result with the hovered style, and that with the pressed style. For example, flags 6
            // with no base style give the hovered style merged with the pressed style. A kind 25
            // mapper with a fresh flag then applies the result to this link's matching style span.
            28 -> {
                val scope = p1 as fieldinput.LinkStyleScope
                val range = second as richtext.AnnotatedRange
                val link = range.item
                val styles = (link as richtext.LinkAnnotation).styles()
                val baseStyle: richtext.SpanStyle? = if (styles != null) styles.style else null
                val interaction = (third as fieldinput.LinkState).interactionFlags
                var focusedStyle: richtext.SpanStyle? = null
                if ((interaction.intValue() and 1) != 0) {
                    val focusedStyles = link.styles()
                    if (focusedStyles != null) {
                        focusedStyle = focusedStyles.focusedStyle
                    }
                }
                if (baseStyle != null) {
                    focusedStyle = baseStyle.merge(focusedStyle)
                }
                var hoveredStyle: richtext.SpanStyle? = null
                if ((interaction.intValue() and 2) != 0) {
                    val hoveredStyles = link.styles()
                    if (hoveredStyles != null) {
                        hoveredStyle = hoveredStyles.hoveredStyle
                    }
                }
                if (focusedStyle != null) {
                    hoveredStyle = focusedStyle.merge(hoveredStyle)
                }
                var pressedStyle: richtext.SpanStyle? = null
                if ((interaction.intValue() and 4) != 0) {
                    val pressedStyles = link.styles()
                    if (pressedStyles != null) {
                        pressedStyle = pressedStyles.pressedStyle
                    }
                }
                // When no interaction bit is set and no base style exists, merged is null. The
                // kind 25 mapper then replaces the span with a default SpanStyle.
                val merged = if (hoveredStyle != null) hoveredStyle.merge(pressedStyle) else pressedStyle
                val matched = Ref.BooleanRef()
                val mapper = EditCommandLambda(matched, range, merged)
                scope.result = scope.source.mapAnnotations(mapper)
                return Unit
            }

            else -> {
                // Any kind not matched above passes its three captured values and the argument,
                // cast as shown, to Hc.a and returns whatever that call returns.
                val info = third as AdMetaInfo
                val ad = p1 as InMobiNative
                return Hc.a(first as Hc, second as be_2, info, ad)
            }
        }
    }
}
