package app.dimens

import android.content.res.Resources

object DimensUtils {

    /** Pixels to density-independent pixels, with the system display density. */
    fun pxToDp(px: Int): Float = px / Resources.getSystem().displayMetrics.density

    /** Density-independent pixels to whole pixels, with the system display density. */
    @JvmStatic
    fun dpToPx(dp: Float): Int = (dp * Resources.getSystem().displayMetrics.density + 0.5f).toInt()
}
