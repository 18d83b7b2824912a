/*
 * Holds a char array split by a gap that runs from gapStart to gapEnd, and reports the gap's size.
 * The mode chosen at construction selects a switch branch in each method.
 */
package app.ui.callbacks;

public final class CharBuffer {
    public int capacity;
    public char[] buffer;
    public int gapStart;
    public int gapEnd;
    public final int mode;

    public CharBuffer(int mode) {
        this.mode = mode;
    }

    /**
     * For example, gapStart 3 and gapEnd 8 give 5. In both modes the result is gapEnd minus
     * gapStart.
     */
    public final int gapLength() {
        switch (this.mode) {
            case 0:
                return this.gapEnd - this.gapStart;
            default:
                return this.gapEnd - this.gapStart;
        }
    }

    @Override
    public final String toString() {
        switch (this.mode) {
            case 0:
                return "";
            default:
                return "";
        }
    }
}
