/*
 * Holds the suspended state of AppInfo.awaitFlag and re-enters that method on the same AppInfo
 * when resumed.
 */
package app.util3;

import jt.c_2;

public final class DelayContinuation extends c_2 {
    public Object result;
    public int label;
    public final AppInfo this$0;

    public DelayContinuation(AppInfo appInfo, c_2 continuation) {
        super(continuation);
        this.this$0 = appInfo;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The top bit marks the call below as a resume, while leaving the lower state bits of
        // label intact.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.awaitFlag(0L, this);
    }
}
