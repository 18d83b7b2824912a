package app.ui.common

object UiUtils {

    /**
     * Compares two dotted version names part by part as numbers ("1.10.0" is above "1.9.3"). A
     * missing part counts as 0, and only the leading digits of a part count ("3-gp" is 3).
     */
    fun compareVersions(first: String, second: String): Int {
        val firstParts = first.split(".")
        val secondParts = second.split(".")
        for (i in 0 until maxOf(firstParts.size, secondParts.size)) {
            val a = firstParts.getOrNull(i)?.takeWhile { it.isDigit() }?.toIntOrNull() ?: 0
            val b = secondParts.getOrNull(i)?.takeWhile { it.isDigit() }?.toIntOrNull() ?: 0
            if (a != b) {
                return a.compareTo(b)
            }
        }
        return 0
    }
}
