package app.ui.action

import android.content.res.Resources

/** The screen's size in dp: the parsing screen sizes its ad slot from the width. */
object ScreenSize {
    val widthDp: Float
        get() = Resources.getSystem().configuration.screenWidthDp.toFloat()
}
