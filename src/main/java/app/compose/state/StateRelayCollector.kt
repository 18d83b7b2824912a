/*
 * Emits the source unchanged to owner.q; skipped when q is null.
 */
package app.compose.state

internal suspend fun StateRelayCollector(owner: c0.q_2, source: i0.n_2) {
    owner.q?.emit(source)
}
