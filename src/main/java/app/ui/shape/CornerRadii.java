/*
 * Value holding four corner radii, all set from one radius, plus a string key built from the class
 * name and the four values. equals compares the four floats with ==, and hashCode folds them in
 * order through Float.hashCode and ComposeNodeHelper.mixHash.
 */
package app.ui.shape;

import app.ui.compose.ComposeNodeHelper;

public final class CornerRadii {
  public final float topLeft;
  public final float topRight;
  public final float bottomRight;
  public final float bottomLeft;
  public final String cacheKey;

  public CornerRadii(float radius) {
    this.topLeft = radius;
    this.topRight = radius;
    this.bottomRight = radius;
    this.bottomLeft = radius;
    // A negative radius throws before cacheKey is set, and so does NaN, because NaN >= 0 is false.
    if (!(radius >= 0.0f) || !(radius >= 0.0f) || !(radius >= 0.0f) || !(radius >= 0.0f)) {
      throw new IllegalArgumentException("All radii must be >= 0.");
    }
    // For a radius of 4.0, the key is the class name followed by -4.0,4.0,4.0,4.0.
    this.cacheKey =
        CornerRadii.class.getName()
            + "-"
            + radius
            + ","
            + radius
            + ","
            + radius
            + ","
            + radius;
  }

  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (obj instanceof CornerRadii) {
      CornerRadii other = (CornerRadii) obj;
      return this.topLeft == other.topLeft
          && this.topRight == other.topRight
          && this.bottomRight == other.bottomRight
          && this.bottomLeft == other.bottomLeft;
    }
    return false;
  }

  public int hashCode() {
    int result1 = Float.hashCode(topLeft);
    int result2 = ComposeNodeHelper.mixHash(topRight, result1 * 31, 31);
    int result3 = ComposeNodeHelper.mixHash(bottomRight, result2, 31);
    return Float.hashCode(bottomLeft) + result3;
  }
}
