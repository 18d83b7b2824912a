/*
 * Holds two nullable values with structural equality and a 31-based hash where null counts as 0;
 * matches compares the pair with two enums by ==, so null matches null.
 */
package app.ui

class ObjectPair(val first: Any?, val second: Any?) {
    override fun equals(other: Any?): Boolean {
        if (other is ObjectPair && this.first == other.first && this.second == other.second) {
            return true
        }
        return false
    }

    override fun hashCode(): Int {
        val a = this.first
        val i = (a?.hashCode() ?: 0) * 31
        val b = this.second
        return i + (b?.hashCode() ?: 0)
    }

    fun matches(e: Enum<*>?, e1: Enum<*>?): Boolean = e == this.first && e1 == this.second
}
