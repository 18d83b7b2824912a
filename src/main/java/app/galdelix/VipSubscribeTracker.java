/*
 * Click handler that sends a singleton event to a callback and logs it with the stored
 * SelectionMode: index 0 sends VipSubscribeEvent and logs vip_subscribe under the key from, and
 * any other index sends RewardAdClickEvent and logs batch_rewardAd_click under the key type. The
 * callback runs before logging.
 */
package app.galdelix;

import android.os.Bundle;
import app.batch.BatchHolder;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class VipSubscribeTracker implements Function0 {
    public final int index;
    public final Function1 callback;
    public final SelectionMode mode;

    public VipSubscribeTracker(Function1 callback, SelectionMode mode, int index) {
        this.index = index;
        this.callback = callback;
        this.mode = mode;
    }

    @Override
    public Object invoke() {
        switch (index) {
            case 0: {
                VipSubscribeEvent event = VipSubscribeEvent.INSTANCE;
                callback.invoke(event);

                Function2 log = BatchHolder.getLogEvent();
                Bundle bundle = new Bundle();
                // The enum constant's name is logged as is, such as SelectedMore9; a null mode
                // throws NullPointerException after the callback has already run.
                String mode = this.mode.name();
                // The two branches use different bundle keys, from here and type below.
                bundle.putString("from", mode);
                log.invoke("vip_subscribe", bundle);
                return Unit.INSTANCE;
            }

            default: {
                RewardAdClickEvent event = RewardAdClickEvent.INSTANCE;
                callback.invoke(event);

                Function2 log = BatchHolder.getLogEvent();
                Bundle bundle = new Bundle();
                String mode = this.mode.name();
                bundle.putString("type", mode);
                log.invoke("batch_rewardAd_click", bundle);
                return Unit.INSTANCE;
            }
        }
    }
}
