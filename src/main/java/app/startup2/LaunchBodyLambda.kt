/*
 * The scope argument goes unused. Passes o1.b_2.y(i_2(host, 6)) and an h1_2 built from the three
 * c1_2 values to pw.m.k.
 */
package app.startup2

import kotlinx.coroutines.CoroutineScope

class LaunchBodyLambda(
    val host: s_2,
    val s1: o1.c1_2,
    val s2: o1.c1_2,
    val s3: o1.c1_2,
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        val flow = o1.b_2.y(i_2(host, 6))
        val combined = h1_2(s1, s2, s3)
        pw.m.k(flow, combined)
    }
}
