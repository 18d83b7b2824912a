/*
 * Sets a ConstraintLayout's top padding to the status bar height while keeping its other paddings.
 * The height comes from StatusBarCache when positive, otherwise from a_2.a, and is written back to
 * the cache. Screen measures are read once from the system display metrics.
 */
package app.util3

import android.app.Activity
import android.content.res.Resources
import androidx.constraintlayout.widget.ConstraintLayout
import app.dimens.DimensUtils
import app.statusbar.StatusBarCache
import com.android.now.appcontext.AppContextHolder
import com.gyf.immersionbar.a_2

/**
 * Utils for operating status bar.
 */
object StatusBarUtils {

    private val deviceWidth: Int = Resources.getSystem().displayMetrics.widthPixels
    @JvmField
    val halfScreenHeight: Int =
        (DimensUtils.pxToDp(Resources.getSystem().displayMetrics.heightPixels) / 2f).toInt()

    fun applyStatusBarPadding(layout: ConstraintLayout) {
        val bottom = layout.paddingBottom
        val start = layout.paddingLeft
        // The current activity is preferred and the app context is used when none is held; the
        // fetched value is cached either way.
        val statusBarHeight = StatusBarCache.height.takeIf { it > 0 } ?: run {
            val context = AppContextHolder.activityRef?.get() as Activity? ?: AppContextHolder.appContext
            a_2.a(context, "status_bar_height")
        }.also { fetchedHeight ->
            StatusBarCache.height = fetchedHeight
        }
        layout.setPadding(start, statusBarHeight, layout.paddingRight, bottom)
    }

}
