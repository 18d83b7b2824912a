/*
 * Routes one argument to a state and a callback according to kind. The argument is a slider Float,
 * a Google sign-in ActivityResult, a text layout, or a tap Offset looked up in a stored layout.
 */
package app.ui2

import androidx.activity.result.ActivityResult
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.text.TextLayoutResult
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.common.api.ApiException

class StateUpdateLambda(
    val state: MutableState<Any?>,
    val callback: (Any?) -> Unit,
    val kind: Int,
) : (Any?) -> Unit {

    /**
     * Same as the primary constructor with the first two arguments swapped.
     * The callback takes what its kind hands it (kind 0, the progress slider's: a Float).
     */
    @Suppress("UNCHECKED_CAST")
    constructor(callback: (Nothing) -> Unit, state: MutableState<Any?>, kind: Int) : this(state, callback as (Any?) -> Unit, kind)

    override fun invoke(o: Any?) {
        when (kind) {
            0 -> { val value = o as Float; state.value = true; callback(value) }
            1 -> {
                val result = o as ActivityResult
                val account = GoogleSignIn.getSignedInAccountFromIntent(result.data)
                // getResult throws the ApiException when the sign-in task failed; it is caught and
                // printed, leaving the state and the callback untouched. A null email is stored as
                // an empty string before the callback reads it back.
                try {
                    val email = account.getResult(ApiException::class.java).email ?: ""
                    state.value = email
                    callback(state.value as String)
                } catch (e: ApiException) { e.printStackTrace() }
            }
            2 -> { val layout = o as TextLayoutResult; state.value = layout; callback(layout) }
            else -> {
                val itemKey = o as Offset
                // Returns without calling back until the state holds a TextLayoutResult, such as
                // one stored by kind 2. Otherwise the callback gets the character offset at the
                // tapped position.
                val mainEntry = (state.value as TextLayoutResult?) ?: return
                val key = itemKey
                val colors = mainEntry.multiParagraph.getOffsetForPosition(key)
                callback(colors)
            }
        }
    }
}
