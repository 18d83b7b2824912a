package c4;

import androidx.compose.ui.Modifier;
import androidx.constraintlayout.compose.ConstrainScope;
import androidx.constraintlayout.compose.ConstrainedLayoutReference;
import androidx.constraintlayout.compose.ConstraintLayoutScope;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Obfuscated static holder of ConstraintLayoutScope's member that the build compiled as static
 * (the type itself, c4.i_2 in the compiled code, is ConstraintLayoutScope).
 */
public final class i_2 {
    private i_2() {
    }

    /** modifier.constrainAs(ref, constrainBlock); it reads no state of the scope it is a member of. */
    public static Modifier a(Modifier modifier, ConstrainedLayoutReference ref,
            Function1<? super ConstrainScope, Unit> constrainBlock) {
        return new ConstraintLayoutScope().constrainAs(modifier, ref, constrainBlock);
    }
}
