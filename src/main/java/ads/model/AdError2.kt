/*
 * Ad state wrapping a failure cause; toString shows only that cause.
 */
package ads.model

data class AdError2(val cause: Throwable) : AdStateBase() {
    override fun toString(): String = "Error(cause=$cause)"
}
