/*
 * Builds, on invoke, one of four log lines for a window event chosen by kind: 0 gives can-show
 * with the config map, 1 user close, 2 block, and any other value show.
 */
package app.windowcontrol;

import kotlin.jvm.functions.Function0;

import app.windowtype.WindowType;

public final class WindowEventMessage implements Function0 {

    public final WindowType window;
    public final int kind;

    public WindowEventMessage(WindowType window, int kind) {
        this.kind = kind;
        this.window = window;
    }

    @Override
    public final Object invoke() {

        if (kind == 0) {
            // The map is the static WindowShowController.configs, printed whole through its
            // toString at invoke time.
            return this.window.getKey() + " can show:true windowConfigMap not contains key,map:" + WindowShowController.configs;
        } else if (kind == 1) {
            return "onUserClose ----------> WindowType:" + this.window;
        } else {
            if (kind == 2) {
                return "onBlock ----------> WindowType:" + this.window;
            } else {
                return "onShow ----------> WindowType:" + this.window;
            }
        }
    }
}
