/*
 * Shared image sizing values plus a composable helper that turns any model into an image request.
 * The remembered request is reused across recompositions until the context or the model changes.
 */
package app.ui.layout;

import android.content.Context;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import request.ImageLoadRequest;
import request.RequestBuilder;

import runtime.ComposerApi;
import runtime.ComposerState;
import runtime.EmptySlot;

import sizing.ImageSize;
import sizing.StaticSizeSource;

import unit.ConstraintBuilders;

public abstract class ImageLoaderUtils {
    /**
     * Built once at class load and shared: a constraints value made from four zeros, and a size
     * source over the default image size.
     */
    public static final long zero = ConstraintBuilders.create(0,0,0,0);
    public static final StaticSizeSource density;

    static {
        final ImageSize converter = ImageSize.DEFAULT;
        density = new StaticSizeSource(converter);
    }

    public static final ImageLoadRequest rememberRequest(final Object key, final ComposerApi composer) {
        ComposerState state = (ComposerState) composer;
        state.startGroup(1087186730);
        // A ready request is returned as it is, closing only the outer group because the inner one
        // was never opened.
        if (key instanceof ImageLoadRequest) {
            ImageLoadRequest request = (ImageLoadRequest) key;
            state.endGroup(false);
            return request;
        }
        final Context context = (Context) state.consume(AndroidCompositionLocals_androidKt.b);
        state.startGroup(-1245195153);
        // The non-short-circuit or runs both checks, so the composer records the current context
        // and key on every pass.
        boolean changed = state.changed(context) | state.changed(key);
        Object cached = state.rememberedValue();
        // build a new request when the inputs changed or nothing is remembered yet
        if (changed || cached == EmptySlot.VALUE) {
            RequestBuilder builder = new RequestBuilder(context);
            builder.data = key;
            cached = builder.build();
            state.updateRememberedValue(cached);
        }
        ImageLoadRequest request = (ImageLoadRequest) cached;
        state.endGroup(false);
        // On this path two ends balance the two starts.
        state.endGroup(false);
        return request;
    }
}
