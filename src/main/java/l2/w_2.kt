package l2

import androidx.media3.common.util.Util

/** media3's Util under the obfuscated name the app.x download service uses: a is its SDK_INT. */
object w_2 {
    @JvmField
    val a: Int = Util.SDK_INT
}
