package U;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ScopeUpdateScope;

import kotlin.Unit;

/**
 * The app.x build's Composer under its obfuscated member names, as its compiled screens
 * (PrivacyActivity) call them: each member forwards to the runtime's Composer it wraps.
 */
public final class o_2 {
    public final Composer composer;

    public o_2(Composer composer) {
        this.composer = composer;
    }

    /** startRestartGroup(key). */
    public final Composer U(int key) {
        return composer.startRestartGroup(key);
    }

    /** changed(Any?). */
    public final boolean f(Object value) {
        return composer.changed(value);
    }

    /** getSkipping(). */
    public final boolean z() {
        return composer.getSkipping();
    }

    /** skipToGroupEnd(). */
    public final void N() {
        composer.skipToGroupEnd();
    }

    /** startReplaceGroup(key). */
    public final void S(int key) {
        composer.startReplaceGroup(key);
    }

    /** end(isNode): endNode() for a node, else the end of the open group. */
    public final void q(boolean isNode) {
        if (isNode) {
            composer.endNode();
        } else {
            composer.endReplaceGroup();
        }
    }

    /** rememberedValue(); the runtime's empty marker is given as k.a. */
    public final Object I() {
        Object value = composer.rememberedValue();
        return value == Composer.Companion.getEmpty() ? k.a : value;
    }

    /** updateRememberedValue(value). */
    public final void c0(Object value) {
        composer.updateRememberedValue(value);
    }

    /**
     * endRestartGroup(): the scope whose block d, set by the caller, redraws the group when it
     * is invalidated; null when the group read no state.
     */
    public final j0_2 s() {
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope == null) {
            return null;
        }
        j0_2 update = new j0_2();
        scope.updateScope((next, changed) -> {
            update.d.invoke(next, changed);
            return Unit.INSTANCE;
        });
        return update;
    }
}
