/*
 * Forwards each received value to block, paired with the vm's m field.
 */
package app.startup2

class FlowCollectLambda(
    val block: q_2,
    val vm: s_2,
) : suspend (o0_2) -> Unit {
    override suspend operator fun invoke(value: o0_2) {
        val scope = vm.m
        block.invoke(scope, value)
    }
}
