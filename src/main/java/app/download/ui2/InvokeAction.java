/*
 * A no-argument action that passes the stored item to the callback and returns Unit.
 */
package app.download.ui2;

import functions.Function0;
import functions.Function1;
import lang.Unit;
import records.PostResource;

public final class InvokeAction implements Function0 {
    /**
     * Values 0 to 4 and every other value reach identical branches. Each one casts item and
     * invokes callback once, so the value only separates instances and never changes what happens.
     */
    public final int index;
    public final Function1 callback;
    public final PostResource item;

    public InvokeAction(Function1 callback, PostResource item, int index) {
        this.index = index;
        this.callback = callback;
        this.item = item;
    } @Override public final Object invoke() {
        int $i = index;
        switch ($i) {
            case 0:
                PostResource item1 = (PostResource)item;
                Function1 cb = callback;

                // The callback's return value is dropped. If the callback throws, the exception
                // propagates and no Unit is returned.
                cb.invoke(item1);
                Unit unit0 = Unit.INSTANCE;
                return unit0;
            case 1:
                PostResource item11 = (PostResource)item;
                Function1 cb_ = callback;

                cb_.invoke(item11);
                Unit unit1 = Unit.INSTANCE;
                return unit1;
            case 2:
                PostResource item11__ = (PostResource)item;
                Function1 cb_2 = callback;

                cb_2.invoke(item11__);
                Unit unit2 = Unit.INSTANCE;
                return unit2;
            case 3:
                PostResource item11___ = (PostResource)item;
                Function1 cb_23 = callback;

                cb_23.invoke(item11___);
                Unit unit3 = Unit.INSTANCE;
                return unit3;
            case 4:
                PostResource item11__xx = (PostResource)item;
                Function1 cb_23x = callback;

                cb_23x.invoke(item11__xx);
                Unit unit4 = Unit.INSTANCE;
                return unit4;
            default:
                PostResource item11__xxx = (PostResource)item;
                Function1 cb_23xx = callback;

                cb_23xx.invoke(item11__xxx);
                Unit unit5 = Unit.INSTANCE;
                // Any index outside 0 to 4, negative ones included, ends here with the same call.
                return unit5;
        }
    }
}
