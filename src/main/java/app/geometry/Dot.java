package app.geometry;

import android.util.Range;

import graphics.Offset;

import hash.HashUtils;

public final class Dot {
    public final int id;
    public final long offset;
    public final float size;

    /**
     * Takes offset before id, the reverse of the field order.
     */
    public Dot(long offset, int id, float size) {
        this.id = id;
        this.offset = offset;
        this.size = size;
    }

    // The packed offset holds x in the high 32 bits and y in the low 32 bits;
    // a point is near when it lies within 100 of the dot on both axes.
    public final boolean isNear(float x, float y) {
        // Range bounds are inclusive. For a dot at x 200, x values 100 and 300 both count as near.
        return new Range<>(Float.intBitsToFloat((int) (this.offset >> 32)) - 100.0f,
                Float.intBitsToFloat((int) (this.offset >> 32)) + 100.0f).contains(x) && new Range<>(Float.intBitsToFloat((int) (this.offset & 4294967295L)) - 100.0f,
                Float.intBitsToFloat((int) (this.offset & 4294967295L)) + 100.0f).contains(y);
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Dot)) {
            return false;
        }
        Dot dot = (Dot) obj;
        // Float.compare treats NaN as equal to NaN and keeps 0.0 and -0.0 apart, matching the
        // Float.hashCode used in hashCode.
        return this.id == dot.id && Offset.equalsOffset(this.offset, dot.offset) && Float.compare(this.size, dot.size) == 0;
    }

    public final int hashCode() {
        return Float.hashCode(this.size) + HashUtils.hashCombine(Integer.hashCode(this.id) * 31, 31, this.offset);
    }

    public final String toString() {
        String offsetText = Offset.offsetToString(this.offset);
        return "Dot(id=" + this.id + ", offset=" + offsetText + ", size=" + this.size + ")";
    }
}
