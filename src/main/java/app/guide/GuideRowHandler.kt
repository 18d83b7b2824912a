/*
 * Maps a row value to composable content or a grid span, chosen by id: 0 renders a download step,
 * 1 a screen page, 2 a span for a list entry and any other id a sheet. The one-argument
 * constructor fixes id 2, while the three-argument one takes the id as its last parameter.
 */
package app.guide

import app.download.ui.DownloadUtils
import listing.ListEntry
import screens.ScreenContents
import sheets.SheetContents

class GuideRowHandler : Function2<Any?, Any?, Any?>
{
    val id: Int
    val value: Int

    constructor(value: Int) {
        id = 2
        this.value = value
    }

    constructor(value: Int, unused: Int, id: Int) {
        this.id = id
        this.value = value
    }

    override fun invoke(arg1: Any?, arg2: Any?): Any {
        when (id) {
            0 -> {
                val composer = arg1 as o1.n_2
                val changed = o1.b_2.A(1)
                DownloadUtils.StepContent(value, changed, composer)
                return Unit
            }
            1 -> {
                val composer = arg1 as o1.n_2
                val changed = o1.b_2.A(7)
                ScreenContents.PageContent(value, changed, composer)
                return Unit
            }
            2 -> {
                val entry = arg2 as ListEntry
                // Entries with wide content span two columns unless the grid has a single column
                val span = am.v0_2.f(if (entry.wideContent != null && value != 1) 2 else 1)
                // Example: a wide entry with value 3 spans 2, while with value 1 it spans 1.
                return n0.b_2(span)
            }
            else -> {
                val composer = arg1 as o1.n_2
                val changed = o1.b_2.A(7)
                SheetContents.SheetContent(value, changed, composer)
                return Unit
            }
        }
    }
}
