package androidx.compose.foundation.layout;

import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;

/**
 * Obfuscated static holder of foundation-layout scope instances: the compiled composables place
 * children with BoxScopeInstance / RowScopeInstance (internal Kotlin objects, public in bytecode).
 */
public final class b_2 {
    private b_2() {
    }

    /** BoxScopeInstance: BoxScope.align for children of a Box. */
    public static final BoxScope a = BoxScopeInstance.INSTANCE;

    /** RowScope.align(Modifier, Alignment.CenterVertically): the VerticalAlignElement of a Row child. */
    public static Modifier c() {
        return RowScopeInstance.INSTANCE.align(Modifier.Companion, Alignment.Companion.getCenterVertically());
    }

    /** RowScope.weight(Modifier, weight, fill): the LayoutWeightElement of a Row child. */
    public static Modifier d(float weight, boolean fill) {
        return RowScopeInstance.INSTANCE.weight(Modifier.Companion, weight, fill);
    }
}
