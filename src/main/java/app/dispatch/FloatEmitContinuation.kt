package app.dispatch

import kotlinx.coroutines.CoroutineScope

// Eases the event's progress value and hands it to the owner's animation.
suspend fun CoroutineScope.emitFloat(owner: ProgressAnimationHolder, request: e.b_2) {
    // request.c goes through m1.p_2.a.c first, so the raw value never reaches e.
    owner.animation.e(m1.p_2.a.c(request.c))
}
