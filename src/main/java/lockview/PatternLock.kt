/*
 * Draws a 3x3 pattern pad on a Canvas and turns a drag into an ordered list of dot ids. The
 * pointer block maps each touch to a dot and records it in joined, and finger holds the current
 * touch point. Both are Compose state, so each change redraws the canvas. The draw block reads the
 * same state to draw lines between joined dots in order, a trailing line to the finger, and then
 * all nine dots, coloured by whether they are joined.
 */
package lockview

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import patternlock.PatternListener

/**
 * A 3x3 pattern pad: dragging over the dots joins them (each at most once, numbered 0 to 8 row by
 * row); lifting the finger hands the joined dots to the listener and clears the pad.
 */
@Composable
fun PatternLock(
    modifier: Modifier,
    dotColor: Color,
    idleColor: Color,
    dotRadius: Float,
    lineColor: Color,
    lineWidth: Float,
    listener: PatternListener,
) {
    // Dot ids in the order they were touched; adds and clears trigger a redraw.
    val joined = remember { mutableStateListOf<Int>() }
    // The touch point during a drag, null otherwise; it ends the trailing line.
    val finger = remember { mutableStateOf<Offset?>(null) }
    Canvas(
        modifier.pointerInput(listener) {
            // Returns the dot under p, or null outside the pad or in the gap between dots.
            fun dotAt(p: Offset): Int? {
                val cellW = size.width / 3f
                val cellH = size.height / 3f
                // Truncating division picks the cell: on a 300x300 pad, p = (250, 40) gives col 2
                // and row 0.
                val col = (p.x / cellW).toInt()
                val row = (p.y / cellH).toInt()
                // A point at or past the far edge gives index 3 and is rejected here.
                if (col !in 0..2 || row !in 0..2) return null
                // Continuing the example, the centre is (250, 50), and a distance of 10 is within
                // 100/3, so the id is 0*3+2 = 2.
                val center = Offset(cellW * (col + 0.5f), cellH * (row + 0.5f))
                // a dot is hit within a third of the cell around its centre
                return if ((p - center).getDistance() <= minOf(cellW, cellH) / 3f) row * 3 + col else null
            }
            // Keyed on listener, so a new listener restarts gesture detection.
            detectDragGestures(
                onDragStart = { p ->
                    joined.clear()
                    dotAt(p)?.let { joined.add(it) }
                    finger.value = p
                },
                onDrag = { change, _ ->
                    finger.value = change.position
                    dotAt(change.position)?.let { if (it !in joined) joined.add(it) }
                },
                onDragEnd = {
                    val ids = joined.toList()
                    joined.clear()
                    finger.value = null
                    if (ids.isNotEmpty()) listener.onComplete(ids)
                },
                onDragCancel = {
                    joined.clear()
                    finger.value = null
                }
            )
        }
    ) {
        // Uses the same cell geometry as dotAt, so drawn centres match hit centres; the column is
        // id % 3 and the row is id / 3.
        val cellW = size.width / 3f
        val cellH = size.height / 3f
        fun center(id: Int) = Offset(cellW * (id % 3 + 0.5f), cellH * (id / 3 + 0.5f))
        // Joins consecutive dots; fewer than two joined dots draw no segment.
        for (i in 1 until joined.size) {
            drawLine(lineColor, center(joined[i - 1]), center(joined[i]), lineWidth)
        }
        val last = joined.lastOrNull()
        val end = finger.value
        // Drawn only mid-drag with at least one dot joined.
        if (last != null && end != null) drawLine(lineColor, center(last), end, lineWidth)
        for (id in 0 until 9) {
            // Dots are drawn after the lines so they sit on top.
            drawCircle(if (id in joined) dotColor else idleColor, dotRadius, center(id))
        }
    }
}
