package mc

import java.util.regex.Pattern

/**
 * First group of this pattern in text, read as a number and multiplied by multiplier; null when the
 * pattern does not match.
 */
fun Pattern.findFrom(text: String, multiplier: Int): Int? {
    val matcher = matcher(text)
    if (!matcher.find()) {
        return null
    }
    return matcher.group(1)?.toInt()?.times(multiplier)
}
