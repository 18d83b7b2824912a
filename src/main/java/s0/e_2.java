/*
 * Keeps Compose's circle shape in one static field that Java call sites read without calling its
 * getter.
 */
package s0;

import androidx.compose.foundation.shape.RoundedCornerShape;
import androidx.compose.foundation.shape.RoundedCornerShapeKt;

/**
 * Obfuscated static holder of androidx.compose.foundation.shape.RoundedCornerShapeKt values.
 */
public final class e_2 {
    private e_2() {
    }

    /** CircleShape. */
    public static final RoundedCornerShape a = RoundedCornerShapeKt.getCircleShape();
}
