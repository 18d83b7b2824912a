/*
 * Reads vm.f as a Boolean and calls com.bumptech.glide.c_2.A with target and vm.j.g() only when
 * the two differ. The cast throws if vm.f holds anything else.
 */
package app.startup2

import kotlinx.coroutines.CoroutineScope

class SyncBooleanLambda(
    val target: Boolean,
    val vm: s_2,
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        val current = vm.f.getValue() as Boolean
        if (target != current) {
            com.bumptech.glide.c_2.A(vm, target, vm.j.g())
        }
    }
}
