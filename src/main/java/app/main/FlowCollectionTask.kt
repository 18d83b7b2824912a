/*
 * Copies each value emitted from source's snapshot flow, after pw.m.m, into target.
 */
package app.main

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow

suspend fun flowCollectionTask(source: MutableState<Any?>, target: MutableState<Any?>) {
    pw.m.m(snapshotFlow { source.value })
        .collect { target.value = it }
}
