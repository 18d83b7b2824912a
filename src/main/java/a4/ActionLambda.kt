/*
 * Ignores its argument: kind 0 returns a0.b2_2(owner, 3), and any other kind runs owner.d when
 * owner.e.a is true.
 */
package a4

class ActionLambda(val owner: f0_2, val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(value: Any?): Any = when (kind) {
        0 -> a0.b2_2(owner, 3)
        else -> {
            if (owner.e.a) owner.d.invoke()
            Unit
        }
    }
}
