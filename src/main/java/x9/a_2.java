package x9;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Obfuscated static holder: an outlined step of the compiled layouts' node emission.
 */
public final class a_2 {
    private a_2() {
    }

    /** Remembers [key] and applies the node's composite-key-hash setter with [hash]. */
    public static <T> void l(int key, Composer composer, int hash, Function2<? super T, ? super Integer, Unit> setter) {
        composer.updateRememberedValue(key);
        composer.apply(hash, setter);
    }
}
