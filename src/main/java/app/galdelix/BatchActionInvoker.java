/*
 * Click handler that forwards one batch-download event to a callback and, for index 0, 1 and 2,
 * also logs an analytics event through the logger from BatchHolder. Those three send the
 * CancelAction, SelectAllAction or ClickAction singleton and log batch_download_cancel,
 * batch_download_select_all or batch_download_click with a type entry. Any other index passes the
 * boxed type number to the callback and logs nothing. The callback runs before logging, so a
 * callback that throws means no event is logged.
 */
package app.galdelix;

import android.os.Bundle;
import app.batch.BatchHolder;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class BatchActionInvoker implements Function0 {
    public final int index;
    public final Function1 callback;
    public final int type;

    public BatchActionInvoker(Function1 callback, int type, int index) {
        this.index = index;
        this.callback = callback;
        this.type = type;
    }

    @Override
    public Object invoke() {
        switch (index) {
            case 0: {
                CancelAction action = CancelAction.INSTANCE;
                callback.invoke(action);
                Function2 log = BatchHolder.getLogEvent();
                Bundle bundle = new Bundle();
                // type 0 is reported as video; every other value, such as 1 or 5, is reported as
                // photo.
                String type = this.type == 0 ? "video" : "photo";
                bundle.putString("type", type);
                log.invoke("batch_download_cancel", bundle);
                return Unit.INSTANCE;
            }

            case 1: {
                SelectAllAction action = SelectAllAction.INSTANCE;
                callback.invoke(action);
                Function2 log = BatchHolder.getLogEvent();
                Bundle bundle = new Bundle();
                String type = this.type == 0 ? "video" : "photo";
                bundle.putString("type", type);
                log.invoke("batch_download_select_all", bundle);
                return Unit.INSTANCE;
            }

            case 2: {
                ClickAction action = ClickAction.INSTANCE;
                callback.invoke(action);
                Function2 log = BatchHolder.getLogEvent();
                Bundle bundle = new Bundle();
                String type = this.type == 0 ? "video" : "photo";
                bundle.putString("type", type);
                log.invoke("batch_download_click", bundle);
                return Unit.INSTANCE;
            }

            case 3: {
                // Indices 3, 4 and above share this behaviour: the stored type is boxed and handed
                // to the callback with no analytics event.
                Integer value = Integer.valueOf(type);
                callback.invoke(value);
                return Unit.INSTANCE;
            }

            case 4: {
                Integer value = Integer.valueOf(type);
                callback.invoke(value);
                return Unit.INSTANCE;
            }

            default: {
                Integer value = Integer.valueOf(type);
                callback.invoke(value);
                return Unit.INSTANCE;
            }
        }
    }
}
