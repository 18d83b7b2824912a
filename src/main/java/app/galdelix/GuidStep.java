/*
 * Value holder for one guide step made of three ints, with equality, hash and text form all
 * derived from those three fields.
 */
package app.galdelix;

public final class GuidStep {
    public final int step;
    public final int stepDesc;
    public final int stepIcon;

    /**
     * All fields are final, so a step never changes and equal instances stay equal.
     */
    public GuidStep(int step, int stepDesc, int stepIcon) {
        this.step = step;
        this.stepDesc = stepDesc;
        this.stepIcon = stepIcon;
    }

    /**
     * Builds the step and description labels here; a helper finishes the icon part.
     */
    public java.lang.String toString() {
        StringBuilder builder = new StringBuilder("GuidStep(step=").append(this.step).append(", stepDesc=").append(this.stepDesc)
                .append(", stepIcon=");
        return com.tradplus.ads.common.serialization.parser.deserializer.a_2.h(this.stepIcon, ")", builder);
    }

    public int hashCode() {
        int stepHash = Integer.hashCode(this.step) * 31;
        int combined = a0.r0_2.a(this.stepDesc, stepHash, 31);
        return Integer.hashCode(this.stepIcon) + combined;
    }

    public boolean equals(java.lang.Object other) {
        // Identity returns true at once; otherwise only a GuidStep whose three fields all match is
        // equal, and anything else, including null, is not.
        if (this != other) {
            if (other instanceof app.galdelix.GuidStep) {
                app.galdelix.GuidStep otherStep = (app.galdelix.GuidStep) other;
                if (this.step == otherStep.step && this.stepDesc == otherStep.stepDesc && this.stepIcon == otherStep.stepIcon) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }
}
