package uw

import kotlinx.coroutines.sync.Mutex

/**
 * Static holder of kotlinx.coroutines.sync factories, under the name the call sites use.
 */
object j_2 {
    /** Mutex$default(locked = false): an unlocked mutex (the argument is the compiled default mask). */
    @JvmStatic
    fun a(mask: Int): Mutex = Mutex()
}
