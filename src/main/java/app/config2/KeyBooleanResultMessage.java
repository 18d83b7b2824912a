/*
 * Log text built lazily: the string is assembled only when invoke runs, in a format chosen by
 * messageId.
 */
package app.config2;

import kotlin.jvm.functions.Function0;

public final class KeyBooleanResultMessage implements Function0 {
    public final int messageId;
    public final String text;
    public final boolean flag;

    public KeyBooleanResultMessage(int i, String str, boolean z) {
        this.messageId = i;
        this.text = str;
        this.flag = z;
    }

    public final Object invoke() {
        boolean z = this.flag;
        String str = this.text;
        // Id 0 gives the key/Boolean format; for example, key a with true yields "key: a,
        // result(Boolean): true". Every other id falls through to the tryConsumeSku format.
        switch (this.messageId) {
            case 0:
                StringBuilder sb = new StringBuilder("key: ");
                sb.append(str);
                sb.append(", result(Boolean): ");
                sb.append(z);
                return sb.toString();
            default:
                return "m:: tryConsumeSku: " + str + ", result=" + z;
        }
    }
}
