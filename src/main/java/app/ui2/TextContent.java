/*
 * Restarts one of two styled text composables. Kind 0 draws through renderStyledTextField with a
 * FontSizeRange, and any other kind draws through RenderKt.renderStyledText with a TextSizeRange.
 * The text and range fields are typed loosely so one class serves both, and each branch casts them
 * back.
 */
package app.ui2;

import app.download.ui4.DownloadUiKt;
import app.render.RenderKt;
import app.slider.range.TextSizeRange;
import o1.Composer;
import ct.Unit;
import st.Function2;

/**
 * Restart lambda for the styled text composables; {@code kind} selects which one is recomposed.
 */
public final class TextContent implements Function2 {
    /**
     * color, fontSize and letterSpacing are the three long values, forwarded in that order after
     * the modifier.
     */
    public final long color;
    public final int maxLines;
    public final int minLines;
    public final Object range;
    public final CharSequence text;
    public final long fontSize;
    public final k3.n0_2 layoutOptions;
    public final long letterSpacing;
    public final a2.r_2 modifier;
    public final boolean softWrap;
    public final o3.l fontFamily;
    public final int kind;

    /**
     * Text must be a k3.h_2 for kind 0 and a String for other kinds, and range must match in the
     * same way, or invoke throws ClassCastException.
     */
    public TextContent(CharSequence text, Object range, a2.r_2 modifier, long color, o3.l fontFamily, long fontSize, long letterSpacing, int maxLines, boolean softWrap, int minLines, k3.n0_2 layoutOptions, int changed, int kind) {
        this.kind = kind;
        this.text = text;
        this.range = range;
        this.modifier = modifier;
        this.color = color;
        this.fontFamily = fontFamily;
        this.fontSize = fontSize;
        this.letterSpacing = letterSpacing;
        this.maxLines = maxLines;
        this.softWrap = softWrap;
        this.minLines = minLines;
        this.layoutOptions = layoutOptions;
    }

    @Override // st.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        switch (this.kind) {
            case 0:
                // Each branch passes its own constant to updateChangedFlags instead of a stored
                // mask.
                int changedFlags = o1.b_2.updateChangedFlags(200065);
                DownloadUiKt.renderStyledTextField((k3.h_2) this.text, (FontSizeRange) this.range, this.modifier, this.color, this.fontFamily, this.fontSize, this.letterSpacing, this.maxLines, this.softWrap, this.minLines, this.layoutOptions, composer, changedFlags);
                break;
            default:
                int changedFlags2 = o1.b_2.updateChangedFlags(196993);
                RenderKt.renderStyledText((String) this.text, (TextSizeRange) this.range, this.modifier, this.color, this.fontFamily, this.fontSize, this.letterSpacing, this.maxLines, this.softWrap, this.minLines, this.layoutOptions, composer, changedFlags2);
                break;
        }
        return Unit.INSTANCE;
    }
}
