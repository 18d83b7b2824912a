/*
 * Click handler bound to a Context and a string. Index 0 treats the string as a route, wrapping it
 * in a RouterAction and dispatching it through the router from BatchHolder; every other index
 * opens the string with SystemUtils.openWebPage. The Context must still be usable when the handler
 * runs, since both paths pass it on.
 */
package app.galdelix;

import android.content.Context;
import app.batch.BatchHolder;
import app.router.Router;
import app.router.RouterAction;
import app.ui.common.ResultKt;
import app.util3.SystemUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ContextAction implements Function0 {
    public final int index;
    public final Context context;
    public final String text;

    public ContextAction(Context context, int index, String text) {
        this.index = index;
        this.context = context;
        this.text = text;
    }

    @Override
    public Object invoke() {
        String source;
        Router router;
        RouterAction action;
        switch (index) {
            case 0: {
                router = BatchHolder.getRouter();
                // A new RouterAction is built from the stored text on each click.
                action = new RouterAction(text);
                ResultKt.dispatch(router, this.context, action);
                return Unit.INSTANCE;
            }

            case 1: {
                source = text;

                // Cases 1, 2, 3 and default are identical; null and 28 are passed to openWebPage
                // as given.
                SystemUtils.openWebPage(this.context, source, null, 28);
                return Unit.INSTANCE;
            }

            case 2: {
                source = text;

                SystemUtils.openWebPage(this.context, source, null, 28);
                return Unit.INSTANCE;
            }

            case 3: {
                source = text;

                SystemUtils.openWebPage(this.context, source, null, 28);
                return Unit.INSTANCE;
            }

            default: {
                source = text;

                SystemUtils.openWebPage(this.context, source, null, 28);
                return Unit.INSTANCE;
            }
        }
    }
}
