package yb

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/** kotlinx.coroutines' Dispatchers under the obfuscated names the app.x code uses: c is Dispatchers.IO. */
object L_2 {
    @JvmField
    val c: CoroutineDispatcher = Dispatchers.IO
}
