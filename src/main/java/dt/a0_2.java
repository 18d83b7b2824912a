package dt;

import java.util.Set;

import kotlin.collections.SetsKt;

/**
 * Static holder that the app's code reads under this name: {@code a} is the Kotlin library's
 * shared empty set (what emptySet() returns).
 */
public final class a0_2 {

    public static final Set a = SetsKt.emptySet();

    private a0_2() {
    }
}
