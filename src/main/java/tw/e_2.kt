package tw

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/** Obfuscated holder of the compiled build (kotlinx.coroutines): c is the IO dispatcher. */
object e_2 {
    @JvmField
    val c: CoroutineDispatcher = Dispatchers.IO
}
