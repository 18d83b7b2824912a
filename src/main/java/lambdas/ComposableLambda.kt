package lambdas

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

/**
 * A composable lambda (the runtime's ComposableLambdaImpl) made from its key, its block, a
 * compiled composable taking (Composer, changed flags), and whether it is tracked.
 */
class ComposableLambda(key: Int, block: Any, tracked: Boolean) : (Composer, Int) -> Unit {
    private val lambda = composableLambdaInstance(key, tracked, block)

    override fun invoke(composer: Composer, changed: Int) {
        lambda.invoke(composer, changed)
    }
}
