/*
 * Emits i0.o_2(source) to owner.q; nothing happens when q is null.
 */
package app.compose.state

internal suspend fun StateWrapCollector(owner: c0.q_2, source: i0.n_2) {
    owner.q?.emit(i0.o_2(source))
}
