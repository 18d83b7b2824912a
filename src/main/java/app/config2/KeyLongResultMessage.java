/*
 * Function0 whose result depends on messageId: a key/long log line, a new SizeEntry, or a
 * totalSizeMb log line.
 */
package app.config2;

import app.batch3.Defaults;
import app.model.SizeEntry;
import app.state.ListState;
import app.util2.TaskHolder;

import st.Function0;

public final class KeyLongResultMessage implements Function0 {
    public final int messageId;
    public final String text;
    public final long number;

    public KeyLongResultMessage(String str, long j, int i) {
        this.messageId = i;
        this.text = str;
        this.number = j;
    }

    public final Object invoke() {
        // Id 1 returns an object, not a string, so callers must know which id they passed. Ids
        // other than 0 and 1 use the totalSizeMb format; for example, "cache" with 12 gives
        // "cache: totalSizeMb=12".
        switch (this.messageId) {
            case 0:
                StringBuilder sb = new StringBuilder("key: ");
                sb.append(this.text);
                sb.append(", result(Int|Long): ");
                sb.append(this.number);
                return sb.toString();
            case 1:
                Defaults defaults = Defaults.Default;
                // Each call builds a new SizeEntry, TaskHolder and ListState; nothing is cached
                // between calls.
                return new SizeEntry(this.text, this.number, new TaskHolder(null, new ListState(defaults, defaults, 100)));
            default:
                return this.text + ": totalSizeMb=" + this.number;
        }
    }
}
