/*
 * Log text built lazily from two strings; messageId picks one of three formats when invoke runs.
 */
package app.config2;

import kotlin.jvm.functions.Function0;

public final class KeyStringResultMessage implements Function0 {
    public final int messageId;
    public final String first;
    public final String second;

    public KeyStringResultMessage(String str, String str2, int i) {
        this.messageId = i;
        this.first = str;
        this.second = str2;
    }

    public final Object invoke() {
        // Id 0 is the key/String line, id 1 the cursor/id line, and any other value the
        // pattern-lock line. For example, id 5 with "a" and "b" gives "tryVerifyPatternLock=a,
        // savedPatternLock=b".
        switch (this.messageId) {
            case 0:
                return "key: " + this.first + ", result(String): " + this.second;
            case 1:
                return "fetchVideoNextPageData cursor: " + this.first + " id: " + this.second;
            default:
                return "tryVerifyPatternLock=" + this.first + ", savedPatternLock=" + this.second;
        }
    }
}
