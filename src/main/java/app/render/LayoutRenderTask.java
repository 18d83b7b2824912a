/*
 * Bundles a modifier, a size and an item list into a Compose content function that draws them
 * through ComposeUiHelpers.renderLayout.
 */
package app.render;

import app.ads.Modifier3;

import kotlin.Unit;

import java.util.List;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import app.ui4.ComposeUiHelpers;

public final /* synthetic */ class LayoutRenderTask implements Function2 {
    public final /* synthetic */ Modifier3 modifier;
    public final /* synthetic */ float size;
    public final /* synthetic */ List items;

    public /* synthetic */ LayoutRenderTask(Modifier3 modifier, float size, List items, int flags) {
        this.modifier = modifier;
        this.size = size;
        this.items = items;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // A fixed changed mask of 49 is passed on rather than the incoming one, which is only
        // unboxed, so a null argument throws.
        int changedFlags = ComposerKt.updateChangedFlags(49);
        List list = this.items;
        ComposeUiHelpers.renderLayout(this.modifier, this.size, list, composer, changedFlags);
        return Unit.INSTANCE;
    }
}
