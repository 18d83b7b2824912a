/*
 * Builds debug log text only when it is invoked, picking one of nine messages by kind from the
 * stored list. Kinds 1 and 3 join the list into one string with an arrow between entries, using a
 * SwitchFunction transform. Kind 2 summarises the first element, and kind 5 returns the bare size.
 */
package app.product;

import app.batch3.CollectionUtils;

import java.util.ArrayList;

import kotlin.jvm.functions.Function0;
import text.StringUtils;

import util.SpiderStep;

public final class DebugLogLambda implements Function0 {
    public final int kind;
    public final ArrayList items;

    public DebugLogLambda(int kind, ArrayList list) {
        this.kind = kind;
        this.items = list;
    }

    @Override
    public final Object invoke() {
        String p;
        p = "->";
        String p1 = null;
        switch(this.kind) {
            case 0:
                ArrayList newList = this.items;
                int size = newList.size();
                // The size is read when invoke runs, not when the lambda is built.
                return StringUtils.prefix(size, "getProductBeans: ");
            case 1:
                ArrayList list = this.items;
                // The int given to SwitchFunction selects its conversion: 0 here, 7 for kind 3.
                app.spider.SwitchFunction tf = new app.spider.SwitchFunction(0);
                // The arrow string and the same null are passed to both joins, along with a limit
                // of 30.
                String s = CollectionUtils.joinToString(list, p, p1, p1, tf, 30);
                return com.tradplus.ads.common.serialization.parser.deserializer.a_2.m("parseSpiderChain >>> ", s);
            case 2:
                // Reads index 0 and casts it, so an empty list throws IndexOutOfBoundsException.
                SpiderStep step = (SpiderStep)this.items.get(0);
                return step.summary();
            case 3:
                ArrayList list2 = this.items;
                app.spider.SwitchFunction tf2 = new app.spider.SwitchFunction(7);
                String s2 = CollectionUtils.joinToString(list2, p, p1, p1, tf2, 30);
                return com.tradplus.ads.common.serialization.parser.deserializer.a_2.n("TwiJSParser:: parseWithSpiderParserChain: ", s2, " ");
            case 4:
                // Kinds 4, 6, 7 and the default concatenate the list's toString, e.g. a list of a
                // and b gives "activatePurchaseAccounts: [a, b]".
                return "activatePurchaseAccounts: " + this.items;
            case 5:
                // Returns the size boxed as an Integer rather than as a string.
                return this.items.size();
            case 6:
                return "initViewFlipper: adInfoList.size: " + this.items;
            case 7:
                return "sortAdInfoList: sameList: " + this.items;
            default:
                return "sortAdInfoList: newList: " + this.items;
        }
    }
}
