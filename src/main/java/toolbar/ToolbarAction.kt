package toolbar

import lanrimex.twitter.videoindir.savegif.twdown.R

/** The player toolbar's buttons, each with the title it is described by. */
enum class ToolbarAction(val title: Int) {
    SHARE(R.string.share),
    MORE(R.string.more),
}
