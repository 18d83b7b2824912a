/*
 * Publishes value in c while value.b.l() runs, then resets c to null even on failure.
 */
package app.compose

import app.compose.b_2
import app.compose.d_2

suspend fun d_2.stateUpdateContinuation(value: b_2) {
    try {
        c.value = value
        value.b.l()
    } finally {
        c.value = null
    }
}
