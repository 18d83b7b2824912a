package o1;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

/**
 * Obfuscated static holder of Compose runtime functions, as the compiled composables call it.
 */
public final class b_2 {
    private b_2() {
    }

    /** The changed flags a restart lambda passes on: RecomposeScopeImplKt.updateChangedFlags. */
    public static int A(int flags) {
        return RecomposeScopeImplKt.updateChangedFlags(flags);
    }

    /** Same as {@link #A(int)}, under the runtime's own name. */
    public static int updateChangedFlags(int flags) {
        return RecomposeScopeImplKt.updateChangedFlags(flags);
    }

    /**
     * Updater.set(value, block) (an inline runtime function): applies block to the current node
     * when the node is being inserted or value differs from the remembered one.
     */
    public static <T, V> void x(V value, Composer composer, Function2<? super T, ? super V, Unit> block) {
        if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), value)) {
            composer.updateRememberedValue(value);
            composer.apply(value, block);
        }
    }

    /** mutableStateOf(value) with the structural equality policy (its default). */
    public static <T> MutableState<T> t(T value) {
        return SnapshotStateKt.mutableStateOf(value, SnapshotStateKt.structuralEqualityPolicy());
    }
}
