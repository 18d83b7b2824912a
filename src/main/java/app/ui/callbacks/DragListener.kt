/*
 * Drop target for a text field. While the drag hovers, it maps the pointer into the text layout's
 * coordinates, moves a collapsed selection to the offset under it and updates the cursor handle.
 * On drop it calls onDragStarted, prepares the decorator reached through decoratorRef, clears its
 * handles, joins the text of the clip items, requests focus and replaces the selection with that
 * text. Move, exit and end events are forwarded to their callbacks unchanged.
 */
package app.ui.callbacks

import dragdrop.DragTarget
import dragdrop.DropEvent
import focus.FocusActions
import layout.Coordinates
import modifier.NodeRef
import platform.ClipContent
import text.TextRanges
import textfield.HandleType

class DragListener(
    val onDragStarted: DragCallback,
    val decoratorRef: NodeRef,
    val onDragMoved: DragCallback,
    val onDragOver: DragCallback,
    val onDragExited: DragCallback,
    val onDragEnded: DragCallback,
) : DragTarget {
    override fun onHover(dragAndDropEvent: DropEvent) {
        val event = dragAndDropEvent.event
        // Pointer position packed as x bits in the high word and y bits in the low word
        var position = (event.x.toRawBits().toLong() shl 32) or (event.y.toRawBits().toLong() and 0xffffffffL)
        val decorator = onDragOver.decorator
        val coordinates = decorator.textLayout.coordinates.value as Coordinates?
        if (coordinates != null && coordinates.isAttached()) {
            // Without attached coordinates the raw event position is used as is.
            position = coordinates.toLocal(position)
        }
        val offset = decorator.textLayout.offsetForPosition(position, true)
        // A negative offset leaves the selection unchanged; the cursor handle is updated either
        // way.
        if (offset >= 0) {
            decorator.textState.setSelection(TextRanges.pack(offset, offset))
        }
        decorator.selectionState.updateHandle(HandleType.Cursor, position)
    }

    override fun onEnded(dragAndDropEvent: DropEvent) {
        onDragEnded.invoke(dragAndDropEvent)
    }

    override fun onMoved(dragAndDropEvent: DropEvent) {
        onDragMoved.invoke(dragAndDropEvent)
    }

    override fun onChanged(dragAndDropEvent: DropEvent) {
    }

    override fun onExited(dragAndDropEvent: DropEvent) {
        onDragExited.invoke(dragAndDropEvent)
    }

    override fun onDrop(dragAndDropEvent: DropEvent): Boolean {
        onDragStarted.invoke(dragAndDropEvent)

        val event = dragAndDropEvent.event
        val clipContent = ClipContent(event.clipData)
        event.clipDescription
        val decorator = decoratorRef.node as TextDecorator
        decorator.prepareDrop()
        decorator.selectionState.clearHandles()

        // Collect the text of all clip items, one per line
        val itemCount = clipContent.clipData.itemCount
        var hasText = false
        for (i in 0 until itemCount) {
            // The first pass only checks for text, so a clip with no text yields null and nothing
            // is inserted.
            hasText = hasText || clipContent.clipData.getItemAt(i).text != null
        }
        val str = if (hasText) {
            val builder = StringBuilder()
            var appended = false
            for (i in 0 until clipContent.clipData.itemCount) {
                val text = clipContent.clipData.getItemAt(i).text
                if (text != null) {
                    // A newline goes only between appended items, and items with null text add no
                    // separator, e.g. texts A, null, B give "A\nB".
                    if (appended) {
                        builder.append("\n")
                    }
                    builder.append(text)
                    appended = true
                }
            }
            builder.toString()
        } else {
            null
        }

        // Focus is requested even when nothing is inserted, and the drop is always reported as
        // handled.
        FocusActions.request(decorator)
        if (str != null) {
            TextEdits.replaceSelectedText(decorator.textState, str, null, false, 14)
        }

        return true
    }
}
