/*
 * Restarts the styled text composable for a FontSizeRange. The constructor saves the text, the
 * range, the layout values and the two masks, and invoke hands them back to renderStyledText in
 * constructor order together with the composer.
 */
package app.ui2;

import app.download.ui4.DownloadUiKt;
import o1.Composer;
import ct.Unit;
import st.Function2;

/**
 * Restart lambda that recomposes the styled text composable with the captured arguments.
 */
public final class FontSizeContent implements Function2 {
    public final long color;
    public final int maxLines;
    public final int minLines;
    public final FontSizeRange range;
    public final String text;
    public final long fontSize;
    public final k3.n0_2 layoutOptions;
    public final long letterSpacing;
    public final a2.r_2 modifier;
    public final boolean softWrap;
    public final o3.l fontFamily;
    public final int changed;
    public final int flags;

    /**
     * The long arguments are, in order, color, fontSize and letterSpacing; they share a type, so
     * swapping two of them compiles but passes the wrong value.
     */
    public FontSizeContent(String str, FontSizeRange fontSizeRange, a2.r_2 modifier, long j2, o3.l fontFamily, long j10, long j11, int i2, boolean z10, int i10, k3.n0_2 textLayoutOptions, int i11, int i12) {
        this.text = str;
        this.range = fontSizeRange;
        this.modifier = modifier;
        this.color = j2;
        this.fontFamily = fontFamily;
        this.fontSize = j10;
        this.letterSpacing = j11;
        this.maxLines = i2;
        this.softWrap = z10;
        this.minLines = i10;
        this.layoutOptions = textLayoutOptions;
        this.changed = i11;
        this.flags = i12;
    }

    @Override // st.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // changed gains the low bit before Compose updates it, while flags reaches
        // renderStyledText as given.
        DownloadUiKt.renderStyledText(this.text, this.range, this.modifier, this.color, this.fontFamily, this.fontSize, this.letterSpacing, this.maxLines, this.softWrap, this.minLines, this.layoutOptions, composer, o1.b_2.updateChangedFlags(this.changed | 1), this.flags);
        return Unit.INSTANCE;
    }
}
