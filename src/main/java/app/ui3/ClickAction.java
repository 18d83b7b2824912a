/*
 * Wraps a callback as a no-argument function whose result and side effects depend on kind. Most
 * kinds just run the callback and return Unit. Kinds 3 to 5 run it and return Boolean.TRUE, and
 * kind 6 clamps the callback's numeric result. Kinds 10, 21 and 28 also log an analytics event
 * after the callback returns. Any kind outside 0 to 28 throws IllegalArgumentException naming the
 * kind.
 */
package app.ui3;

import app.analytics3.Analytics;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ClickAction implements Function0 {
    /**
     * Fixed at construction; it picks one branch of invoke and must lie in 0 to 28.
     */
    public final int kind;
    public final Function0 block;

    public ClickAction(int kind, Function0 block) {
        this.kind = kind;
        this.block = block;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        Unit unit = Unit.INSTANCE;
        Function0 block = this.block;
        switch (kind) {
            case 0: {
                block.invoke();
                return unit;
            }
            case 1: {
                block.invoke();
                return unit;
            }
            case 2: {
                block.invoke();
                return unit;
            }
            case 3: {
                block.invoke();
                // Returns Boolean.TRUE rather than Unit, so callers of kinds 3 to 5 get a Boolean
                // result; the callback's own return value is ignored.
                return Boolean.TRUE;
            }
            case 4: {
                block.invoke();
                return Boolean.TRUE;
            }
            case 5: {
                block.invoke();
                return Boolean.TRUE;
            }
            case 6: {
                // clamp the supplied value to [0, 1]
                float value = ((Number)block.invoke()).floatValue();
                float lower = 0.0f;
                float clamped = value < 0.0f ? lower : value;
                // Worked values: 1.4 returns 1.0, -0.2 returns 0.0 and 0.5 stays 0.5; NaN fails
                // both comparisons and is returned unchanged.
                value = clamped > 1.0f ? 1.0f : clamped;
                return Float.valueOf(value);
            }
            case 7: {
                block.invoke();
                return unit;
            }
            case 8: {
                block.invoke();
                return unit;
            }
            case 9: {
                block.invoke();
                return unit;
            }
            case 10: {
                block.invoke();
                // Logged only after the callback returns normally, so an exception thrown by the
                // callback skips the event; null is passed as the second argument.
                Analytics.logEvent("home_top_vip_click", null);
                return unit;
            }
            case 11: {
                block.invoke();
                return unit;
            }
            case 12: {
                block.invoke();
                return unit;
            }
            case 13: {
                block.invoke();
                return unit;
            }
            case 14: {
                block.invoke();
                return unit;
            }
            case 15: {
                block.invoke();
                return unit;
            }
            case 16: {
                block.invoke();
                return unit;
            }
            case 17: {
                block.invoke();
                return unit;
            }
            case 18: {
                block.invoke();
                return unit;
            }
            case 19: {
                block.invoke();
                return unit;
            }
            case 20: {
                block.invoke();
                return unit;
            }
            case 21: {
                block.invoke();
                // Same order as kind 10: the callback runs first, then this event is logged.
                Analytics.logEvent("download_page_all_click", null);
                return unit;
            }
            case 22: {
                block.invoke();
                return unit;
            }
            case 23: {
                block.invoke();
                return unit;
            }
            case 24: {
                block.invoke();
                return unit;
            }
            case 25: {
                block.invoke();
                return unit;
            }
            case 26: {
                block.invoke();
                return unit;
            }
            case 27: {
                block.invoke();
                return unit;
            }
            case 28: {
                block.invoke();
                // Same order as kinds 10 and 21: the callback runs first, then the event.
                Analytics.logEvent("settings_membership_upgrade_click", null);
                return unit;
            }
            // The default branch (an InMobi SDK lambda merged into this class, reached only from
            // that SDK) is cut.
            default: {
                // Reached for any kind other than 0 to 28; the message carries the value, so kind
                // 40 gives "kind 40".
                throw new IllegalArgumentException("kind " + kind);
            }
        }
    }
}
