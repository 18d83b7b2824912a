/*
 * Builds one log line from a stored string, choosing the wording by a numeric index. The text is
 * built only when invoke runs, not when the object is made. The messages cover uid caching, user
 * media and page URLs, purchase user ids, web view and browser opening, rewards, tokens and sent
 * messages.
 */
package app.config;

import com.synerix.android.purchase2.data.repo.HttpManager;
import com.synerix.android.purchase2.data.repo.entitlement.EntitlementManager;

import kotlin.jvm.functions.Function0;

import app.util3.BackgroundUtils;

import text.StringBuilders;

public final class LogMessage implements Function0 {
    public final int index;
    public final String value;

/**
 * Note the argument order: the string comes first and the index second.
 */
public LogMessage(String value,int index) {

        this.index = index;
        this.value = value;
    }

    @Override
    public final Object invoke() {
        final String value=this.value;
        // Most indexes put a fixed prefix before value; for example, with value abc, index 0 gives
        // cachedUid=abc and index 3 gives Uid generated: abc.
        switch (this.index) {
            case 0:
                return "cachedUid=" + value;
            case 1:
                return com.tradplus.ads.common.serialization.parser.deserializer.a_2.r(new StringBuilder("Cached uid("), value, ") valid, return");

            case 2:
                return com.tradplus.ads.common.serialization.parser.deserializer.a_2.r(new StringBuilder("Cached uid("), value, ") invalid, start generate...");

            case 3:
                return "Uid generated: " + this.value;

            case 4:
                    return "generateUid start, payload=" + this.value;

            case 5:
                return this.value;

            case 6:
                return " current user photo url: " + this.value;

            case 7:
                return " current post url: " +this.value;

            case 8:
                return " next page data json: " + this.value;

            case 9:
                return  "newGetUserPhotos section token: "+ this.value;

            case 10:
                return " current user video url: " + this.value;

            case 11:
                return " current body is not null "+this.value;

            case 12:
                return " get user info: " + this.value;

            case 13:
                // Indexes 13 and 14 hand the value to logMessage on two other classes, which
                // decide the wording.
                return HttpManager.logMessage(value);

            case 14:
                    return EntitlementManager.logMessage(value);

            case 15:
                {
                    // For indexes 15 to 18, the thread name is read when invoke runs, so it names
                    // the thread that renders the message, not the one that created this object.
                    String thread = BackgroundUtils.currentThreadName();
                    return StringBuilders.appendAll(new StringBuilder("openWebview: url="), value, " , thread=", thread);
                }
            case 16:
                {
                    String thread = BackgroundUtils.currentThreadName();
                    return StringBuilders.appendAll(new StringBuilder("restoreVipStatus: validTimeMillis="), value, " , thread=", thread);
                }

            case 17:
                {
                    String thread = BackgroundUtils.currentThreadName();
                    return StringBuilders.appendAll(new StringBuilder("openBrowser: url="), value, " , thread=", thread);
                }

            case 18:
                {
                    String thread = BackgroundUtils.currentThreadName();
                    return StringBuilders.appendAll(new StringBuilder("preload:: linkUrl: "), value, ", thread=", thread);
                }

            case 19:
                return "waitConsumeAdRewards: " + this.value;

            case 20:
                return "createJwtToken: userId=" + value;

            case 21:
                return "return generated user id: " + value;

            case 22:
                return "currentUserId: " + this.value;

            case 23:
                return "return saved user id: " + this.value;

            case 24:
                return "Gen purchase user id: byActivatePurchase=" + this.value;

            case 25:
                return "Gen purchase user id: byHistoryEntitlement=" + this.value;

            case 26:
                return "Gen purchase user id: byPurchaseHistory=" + this.value;
            case 27:
                return "Check clipboard: " + value;

            case 28:
                return "onNewToken: " + value;

            // Any index not listed, including 29, negatives and larger numbers, ends up here and
            // reports a sent message.
            default:
                return "onMessageSent: " + value;
        }
    }
}
