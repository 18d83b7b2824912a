package app.dimens

import android.content.res.Resources

object DimensUtils {

    /** Pixels to density-independent pixels, with the system display density. */
    fun pxToDp(px: Int): Float = px / Resources.getSystem().displayMetrics.density
}
