package dt;

import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * Static holder that the app's code reads under this name: {@code a} is the Kotlin library's
 * shared empty list (what emptyList() returns).
 */
public final class y_2 {

    public static final List a = CollectionsKt.emptyList();

    private y_2() {
    }
}
