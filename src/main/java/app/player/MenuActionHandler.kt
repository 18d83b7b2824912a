/*
 * Turns a menu dialog's result into an analytics event followed by a callback on the post. The
 * private kind picks the branch: the first public constructor sets 0 for delete, the second, with
 * callback and item swapped in its parameters, sets 1 for rename.
 */
package app.player

import config.AppVariant
import app.analytics3.EventTracker
import params.EventParams
import post.PostItem
import post.site

public class MenuActionHandler private constructor(
    val kind: Int,
    val sourceName: String,
    val item: PostItem,
    val callback: (PostItem, Any?) -> Unit
) : (Any?) -> Unit {

    constructor(sourceName: String, item: PostItem, callback: (PostItem, Any?) -> Unit) :
        this(0, sourceName, item, callback)

    constructor(sourceName: String, callback: (PostItem, Any?) -> Unit, item: PostItem) :
        this(1, sourceName, item, callback)

    override fun invoke(p1: Any?) {
        val resultValue = callback
        val item = item
        val source = sourceName
        when (kind) {
            0 -> {
                // Kind 0 expects a Boolean; any other value throws ClassCastException before
                // anything is tracked.
                val confirmed = p1 as Boolean
                EventTracker.track("list_more_function_delete_click", mapOf(
                    "from" to source,
                    "site" to item.site()
                ))
                resultValue.invoke(item, confirmed)
            }
            else -> {
                val newName = p1 as String

                // The rename event is tracked only when the tracking mode is 0, but the callback
                // runs either way.
                if (AppVariant.tracking().mode == 0) {
                    EventTracker.track(
                        "list_more_function_rename_click",
                        EventParams().apply { put("from", source) }.values
                    )
                }

                resultValue(item, newName)
            }
        }
    }
}
