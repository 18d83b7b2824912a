package oh

import android.content.res.Resources

/** Obfuscated static holder: a is the screen's width in pixels. */
object a_2 {
    val a: Int
        get() = Resources.getSystem().displayMetrics.widthPixels
}
