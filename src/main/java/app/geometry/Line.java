/*
 * Immutable segment between two packed offsets. It provides a copy helper that keeps chosen
 * endpoints, plus equality, hashing and text built on the graphics Offset helpers.
 */
package app.geometry;

import graphics.Offset;

import app.ui.MathUtils;

public final class Line {
    public final long end;
    public final long start;

    public Line(long start, long end) {
        this.start = start;
        this.end = end;
    }

    // Bit 1 of the mask keeps the current start, bit 2 keeps the current end.
    public static Line copy(Line line, long start, long end, int mask) {
        if ((mask & 1) != 0) {
            start = line.start;
        }
        if ((mask & 2) != 0) {
            end = line.end;
        }
        return new Line(start, end);
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Line)) {
            return false;
        }
        Line line = (Line) obj;
        return Offset.equalsOffset(this.start, line.start) && Offset.equalsOffset(this.end, line.end);
    }

    public final int hashCode() {
        // Combines the raw long values as start hash times 31 plus end hash, so swapping start and
        // end usually gives a different hash.
        return Long.hashCode(this.end) + (Long.hashCode(this.start) * 31);
    }

    public final String toString() {
        return MathUtils.concat("Line(start=", Offset.offsetToString(this.start), ", end=", Offset.offsetToString(this.end), ")");
    }
}
