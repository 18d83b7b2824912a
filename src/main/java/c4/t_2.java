package c4;

import androidx.compose.ui.semantics.SemanticsPropertyReceiver;
import androidx.constraintlayout.compose.DesignInfoProvider;
import androidx.constraintlayout.compose.ToolingUtilsKt;

/**
 * Obfuscated static holder of constraintlayout-compose tooling functions, as the compiled
 * ConstraintLayout call sites use them.
 */
public final class t_2 {
    private t_2() {
    }

    /** SemanticsPropertyReceiver.designInfoProvider = measurer (the ConstraintLayout semantics block; c4.q_2 = Measurer, internal to Kotlin, is passed as its public DesignInfoProvider). */
    public static void a(SemanticsPropertyReceiver receiver, DesignInfoProvider measurer) {
        ToolingUtilsKt.setDesignInfoProvider(receiver, measurer);
    }
}
