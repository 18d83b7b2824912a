/*
 * Names what started a parse; toString gives the lowercase name, so COPY_LINK prints as copy_link
 * and HOME_CLICK as home_click.
 */
package app.parse

enum class ParseTrigger {
    COPY_LINK,
    SHARE,
    HOME_CLICK,
    FCM_PUSH,
    BROWSER,
    BATCH,
    PREVIEW,
    RETRY,
    UNKNOWN;
    
    override fun toString(): String {
        return when (this) {
            ParseTrigger.COPY_LINK -> "copy_link"
            ParseTrigger.SHARE -> "share"
            else -> name.lowercase()
        }
    }
}
