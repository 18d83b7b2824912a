package com.bumptech.glide;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.layout.MeasurePolicy;

import kotlin.jvm.functions.Function2;

/**
 * The Compose internals d_2's compiled composables reach that Kotlin code cannot name (published
 * internal API): measure policies, the emitted node's factory and setters, and composable lambdas.
 */
final class d_2Nodes {
    private d_2Nodes() {
    }

    static final Object CREATE = z2.j_2.b;
    static final Object SET_MEASURE_POLICY = z2.j_2.f;
    static final Object SET_LOCALS = z2.j_2.e;
    static final Object SET_COMPOSITE_HASH = z2.j_2.g;
    static final Object SET_MODIFIER = z2.j_2.d;

    static MeasurePolicy columnPolicy(Arrangement.Vertical arrangement, Alignment.Horizontal alignment, Composer composer, int changed) {
        return ColumnKt.columnMeasurePolicy(arrangement, alignment, composer, changed);
    }

    static MeasurePolicy rowPolicy(Arrangement.Horizontal arrangement, Alignment.Vertical alignment, Composer composer, int changed) {
        return RowKt.rowMeasurePolicy(arrangement, alignment, composer, changed);
    }

    static MeasurePolicy boxPolicy(Alignment alignment, boolean propagateMinConstraints) {
        return BoxKt.maybeCachedBoxMeasurePolicy(alignment, propagateMinConstraints);
    }

    /** Updater.set(value, setter) on the node being emitted. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    static void set(Object value, Composer composer, Object setter) {
        o1.b_2.x(value, composer, (Function2) setter);
    }

    /** The composite-hash step of an emitted node. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    static void updateHash(int key, Composer composer, int hash, Object setter) {
        x9.a_2.l(key, composer, hash, (Function2) setter);
    }

    /** rememberComposableLambda(key, tracked = true, block). */
    static Object composableLambda(int key, Object block, Composer composer) {
        return ComposableLambdaKt.rememberComposableLambda(key, true, block, composer, 6);
    }

    static int updateChangedFlags(int flags) {
        return o1.b_2.A(flags);
    }
}
