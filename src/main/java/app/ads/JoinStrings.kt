/*
 * Joins elements with ", " between them: from "" x gives "x", then y gives "x, y".
 */
package app.ads

import app.ads.p_2

class JoinStrings : (String, p_2) -> String {
    override fun invoke(
        acc: String,
        element: p_2,
    ): String = if (acc.isEmpty()) "$element" else "$acc, $element"

    companion object {
        val joiner = JoinStrings()
    }
}
