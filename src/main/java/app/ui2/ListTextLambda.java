/*
 * Holds all arguments of AppHelpers.playerOverlay, which are a float value, its change callback, a
 * content function, a list of items, a MediaType2 and two strings, and composes the overlay when
 * invoke receives the Composer.
 */
package app.ui2;

import app.batch3.AppHelpers;
import app.playback.MediaType2;
import ct.Unit;
import o1.Composer;
import st.Function1;
import st.Function2;

import java.util.List;

public final class ListTextLambda implements Function2 {
    public final float value;
    public final Function1 onChange;
    public final Function2 content;
    /**
     * Kept as a raw List and passed on as stored, so its elements must be whatever playerOverlay
     * expects.
     */
    public final List items;
    public final MediaType2 mediaType;
    public final String title;
    public final String subtitle;

    public ListTextLambda(final float value, final Function1 onChange, final Function2 content, final List items,
            final MediaType2 mediaType, final String title, final String subtitle, final int changed) {
        this.value = value;
        this.onChange = onChange;
        this.content = content;
        this.items = items;
        this.mediaType = mediaType;
        this.title = title;
        this.subtitle = subtitle;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        final Composer composer = (Composer) o;
        // The input to o1.b_2.A is always 1, regardless of the stored arguments.
        final int flags = o1.b_2.A(1);
        final List items = this.items;
        final String subtitle = this.subtitle;
        AppHelpers.playerOverlay(value, onChange, content, items, mediaType, title, subtitle, composer, flags);
        return Unit.a;
    }
}
