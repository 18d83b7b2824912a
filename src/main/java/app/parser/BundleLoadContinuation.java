/*
 * Keeps the state of FbdSpiderParser.parseSingleSpider across suspensions: two longs, the parser,
 * a Bundle and three strings hold its locals, and label holds its resume point. invokeSuspend
 * stores the result, sets label's sign bit and calls the static method again with null arguments.
 */
package app.parser;

import android.os.Bundle;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class BundleLoadContinuation extends ContinuationImpl {
    public long J$0;
    public long J$1;
    public FbdSpiderParser L$0;
    public Bundle L$1;
    public String L$2;
    public String L$3;
    public String L$4;
    public Object result;
    public int label;
    public final FbdSpiderParser this$0;

    public BundleLoadContinuation(FbdSpiderParser fbdSpiderParser, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = fbdSpiderParser;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return FbdSpiderParser.parseSingleSpider(this.this$0, null, null, null, this);
    }
}
