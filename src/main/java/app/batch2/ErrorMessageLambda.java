/*
 * Builds one of three error messages lazily from a stored exception. The type code picks the fixed
 * prefix: types 0 and 1 name JSON handling, and any other code names fetchOnlineVersion. Each
 * prefix is joined with exception.getMessage() through a_2.m only when invoke runs.
 */
package app.batch2;

import kotlin.jvm.functions.Function0;

public final class ErrorMessageLambda implements Function0 {
    public final Exception exception;
    public final int type;

    public ErrorMessageLambda(Exception exception2, int i) {
        this.type = i;
        // Only the exception is kept, and its message is read at invoke time, not at construction.
        this.exception = exception2;
    }

    @Override
    public final Object invoke() {
        switch (this.type) {
            case 0:
                return com.tradplus.ads.common.serialization.parser.deserializer.a_2.m(
                        "extractProfileTabsData JSON 解析失败: ", this.exception.getMessage());
            case 1:
                return com.tradplus.ads.common.serialization.parser.deserializer.a_2.m(
                        "JSON 解析失败: ", this.exception.getMessage());
            default:
                return com.tradplus.ads.common.serialization.parser.deserializer.a_2.m(
                        "fetchOnlineVersion:: error=", this.exception.getMessage());
        }
    }
}
