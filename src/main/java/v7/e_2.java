package v7;

import android.content.ClipboardManager;

import app.util.ContextIntentsKt;

/**
 * Obfuscated static holder of the compiled build, under the name its call sites use. Only the
 * members that built code calls are here, each forwarding to the code the call site means.
 */
public final class e_2 {

    private e_2() {
    }

    /** The clipboard's text, or null when there is none (app.util's readClipboardText). */
    public static String n0(ClipboardManager clipboard) {
        return ContextIntentsKt.readClipboardText(clipboard);
    }
}
