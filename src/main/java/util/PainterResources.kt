package util

import app.dimens.DimensUtils

/**
 * Obfuscated static holder that callers name util.PainterResources (app helpers merged under one
 * name). Only the members that built code calls are here.
 */
object PainterResources {

    /** dp to whole pixels (DimensUtils.dpToPx). */
    @JvmStatic
    fun dpToPx(dp: Float): Int = DimensUtils.dpToPx(dp)
}
