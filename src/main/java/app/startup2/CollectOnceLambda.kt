/*
 * Passes i_2(vm, 3), together with a FlowCollectLambda over the same block and vm, to
 * com.bumptech.glide.c_2.y.
 */
package app.startup2

class CollectOnceLambda(
    val block: q_2,
    val vm: s_2,
) : suspend () -> Unit {
    override suspend operator fun invoke() {
        val flow = i_2(vm, 3)
        val downstream = FlowCollectLambda(block, vm)
        com.bumptech.glide.c_2.y(flow, downstream)
    }
}
