/*
 * A Compose content function that draws one history entry. Kind 0 calls
 * HistoryPages.showHistoryItem; any other kind calls HistoryPages.showItemContent. Both get the
 * item, the flag, the three callbacks, the composer and a key computed from the constant 9.
 */
package app.download.ui2;

import composeruntime.Composer;
import composeruntime.ComposerKt;
import functions.Function1;
import functions.Function2;
import lang.Unit;
import records.PostResource;

public final class SectionLambda implements Function2 {
    /**
     * Only 0 selects showHistoryItem; every other value falls to the default branch.
     */
    public final int kind;
    public final PostResource item;
    public final boolean flag;
    public final Function1 onFirst;
    public final Function1 onSecond;
    public final Function1 onThird;

    public SectionLambda(
            PostResource item, boolean flag, Function1 onFirst,
            Function1 onSecond, Function1 onThird, int changed, int kind
    ) {
        this.kind = kind;
        this.item = item;
        this.flag = flag;
        this.onFirst = onFirst;
        this.onSecond = onSecond;
        this.onThird = onThird;
    }

    @Override public final Object
    invoke(Object oo, Object mm) {
        int $i = kind;
        switch ($i) {
            case 0:
                Composer x = (Composer)oo;
                ((Integer)mm).getClass();
                // The incoming integer is only dereferenced, so a null throws. The value passed on
                // is the key from the constant 9, not that integer.
                int x_x = ComposerKt.compositeKey(9);

                PostResource item = this.item;
                Function1 onSecond = this.onSecond;
                Function1 onThird = this.onThird;
                // onFirst and flag are read straight from the fields, while the other callbacks go
                // through locals. Either way the three callbacks reach the page function in the
                // same order.
                HistoryPages.showHistoryItem(item, flag, onFirst, onSecond, onThird, x, x_x);
                Unit r = Unit.INSTANCE;
                return r;
            default:
                Composer xx = (Composer)oo;
                ((Integer)mm).getClass();
                int xx_x = ComposerKt.compositeKey(9);

                PostResource item_ = this.item;
                Function1 onSecond_ = this.onSecond;
                Function1 onThird_ = this.onThird;
                HistoryPages.showItemContent(item_, flag, onFirst, onSecond_, onThird_, xx, xx_x);
                Unit rr = Unit.INSTANCE;
                return rr;
        }
    }
}
