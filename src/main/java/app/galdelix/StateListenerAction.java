/*
 * Click handler that reads the current value of a held c1_2 state and hands it to a callback, the
 * expected type depending on index: a String wrapped in AddNewProfile for 0, a SortKey for 1, a
 * Boolean for 2 and a MediaItem otherwise.
 */
package app.galdelix;

import app.media.model.MediaItem;
import app.sort.option.SortKey;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import o1.c1_2;

public final class StateListenerAction implements Function0 {
    public final int index;
    public final Function1 callback;
    public final c1_2 state;

    public StateListenerAction(Function1 callback, c1_2 state, int index) {
        this.index = index;
        this.callback = callback;
        this.state = state;
    }

    @Override
    public Object invoke() {
        Object name;
        AddNewProfile item;
        switch (index) {
            case 0: {
                // The state is read at click time, not at construction, so the latest value is
                // sent.
                name = this.state.getValue();
                // A value of another type throws ClassCastException; a null passes the cast.
                String adName = (String) name;

                item = new AddNewProfile(adName);
                callback.invoke(item);
                return Unit.INSTANCE;
            }

            case 1:
                name = this.state.getValue();
                SortKey key = (SortKey) name;

                callback.invoke(key);
                return Unit.INSTANCE;

            case 2: {
                name = this.state.getValue();
                Boolean flag = (Boolean) name;
                // Unboxing throws NullPointerException if the state holds null, so the callback
                // never gets a null Boolean.
                flag.booleanValue();
                callback.invoke(flag);
                return Unit.INSTANCE;
            }
            default:
                name = this.state.getValue();
                MediaItem mediaItem = (MediaItem) name;
                callback.invoke(mediaItem);
                return Unit.INSTANCE;
        }
    }
}
