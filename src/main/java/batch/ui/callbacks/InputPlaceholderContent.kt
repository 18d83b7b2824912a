/*
 * Decorates a text field. While the linked string is empty, it draws a hint in the owner's hint
 * color, then draws the inner field. Kind 0 uses the batch-link tip at size 12, and other kinds
 * use the email prompt at size 15.
 */
package batch.ui.callbacks

import k3.n0_2
import app.dispatch.c5_2
import o1.c1_2
import o1.n_2
import o1.s_2
import theme.AppColors
import lanrimex.twitter.videoindir.savegif.twdown.R
import app.util.CommonUtils
import kotlin.jvm.functions.Function2
import kotlin.jvm.functions.Function3

/**
 * Draws a hint behind an empty text field; [kind] picks the hint text and size.
 */
class InputPlaceholderContent(
    val owner: AppColors,
    val linkState: c1_2,
    val kind: Int,
) : Function3<Function2<n_2, Int, Unit>, n_2, Int, Unit> {
    override fun invoke(innerTextField: Function2<n_2, Int, Unit>, composer: n_2, changed: Int): Unit {
        var intValue = changed
        when (kind) {
            0 -> {
                // If bits 2 and 4 of changed are both clear, one is set: 4 when h(innerTextField)
                // returns true, 2 otherwise.
                if ((intValue and 6) == 0) {
                    intValue = intValue or if ((composer as s_2).h(innerTextField)) 4 else 2
                }
                // For example, changed 16 with h false gives 18, and 18 and 19 equals 18. If B()
                // also returns true, S() runs and nothing is drawn.
                if ((intValue and 19) == 18 && (composer as s_2).B()) {
                    (composer as s_2).S()
                    return
                }
                (composer as s_2).X(-1058761641)
                // A non-String value throws ClassCastException.
                if ((linkState.value as String).length == 0) {
                    val string = CommonUtils.getString(composer, R.string.batch_empty_input_link_tip)
                    val fontSize = com.bumptech.glide.e_2.J(12)
                    c5_2.c(
                        string, null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        n0_2(owner.hintColor, fontSize, null, null, 0L, 0, 0, 0L, 16777212), composer, 0, 0, 131070,
                    )
                }
                (composer as s_2).p(false)
                // Mask 14 forwards only bits 2, 4 and 8.
                innerTextField.invoke(composer, intValue and 14)
            }
            else -> {
                // Same flag handling as kind 0.
                if ((intValue and 6) == 0) {
                    intValue = intValue or if ((composer as s_2).h(innerTextField)) 4 else 2
                }
                if ((intValue and 19) == 18 && (composer as s_2).B()) {
                    (composer as s_2).S()
                    return
                }
                (composer as s_2).X(-1274115478)
                if ((linkState.value as String).length == 0) {
                    val string = CommonUtils.getString(composer, R.string.feedback_enter_email)
                    val fontSize = com.bumptech.glide.e_2.J(15)
                    c5_2.c(
                        string, null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        n0_2(owner.hintColor, fontSize, null, null, 0L, 0, 0, 0L, 16777212), composer, 0, 0, 131070,
                    )
                }
                (composer as s_2).p(false)
                innerTextField.invoke(composer, intValue and 14)
            }
        }
    }
}
