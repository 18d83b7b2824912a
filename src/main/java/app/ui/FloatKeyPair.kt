/*
 * Keys an Interpolation by a float size: two pairs are equal when size and offset both match, and
 * hashCode mixes size's hash with offset's.
 */
package app.ui

class FloatKeyPair(val size: Float, var offset: Interpolation) {
    override fun equals(other: Any?): Boolean {
        if (other === this) {
            return true
        }
        if (other is FloatKeyPair && other.size.equals(this.size) && other.offset == this.offset) {
            return true
        }
        return false
    }

    override fun hashCode(): Int = this.offset.hashCode() + HashUtils.mix(0, (this.size.hashCode() * 31) + 0, 31)
}
