package app.ui2

import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.common.api.ApiException

/**
 * Single callback whose behaviour is picked by kind: 0, 1, 2, or any other value for the last
 * branch.
 */
class StateUpdateLambda(
    val state: o1.c1_2<Any?>,
    val callback: (Any?) -> Unit,
    val kind: Int,
) : (Any?) -> Unit {

    /**
     * Same as the primary constructor with the first two arguments swapped.
     */
    constructor(callback: (Any?) -> Unit, state: o1.c1_2<Any?>, kind: Int) : this(state, callback, kind)

    override fun invoke(o: Any?) {
        when (kind) {
            0 -> { val value = o as Float; state.value = true; callback(value) }
            1 -> {
                val result = o as h.a_2
                val account = GoogleSignIn.getSignedInAccountFromIntent(result.b)
                try {
                    // A failed sign-in throws ApiException, which is printed and swallowed, so
                    // state and callback stay untouched. A missing email is stored as an empty
                    // string.
                    val email = account.getResult(ApiException::class.java).email ?: ""
                    state.value = email
                    callback(state.value as String)
                } catch (e: ApiException) { e.printStackTrace() }
            }
            2 -> { val layout = o as k3.k0_2; state.value = layout; callback(layout) }
            else -> {
                val itemKey = o as g2.b_2
                // Until a layout is stored, the callback is not called.
                val mainEntry = (state.value as k3.k0_2?) ?: return
                val key = itemKey.a
                val colors = mainEntry.b.g(key)
                callback(colors)
            }
        }
    }
}
