/*
 * Suspension state for FbdSpiderParser.parseChain: the L$ fields keep an object, a ParseResult, a
 * Bundle and a uw.c_2 value between steps. invokeSuspend records the result, sets label's sign bit
 * and calls parseChain again with nulls.
 */
package app.parser;

import android.os.Bundle;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import spider.ParseResult;

public final class BundleParseContinuation extends ContinuationImpl {
    public Object L$0;
    public ParseResult L$1;
    public Bundle L$2;
    public uw.c_2 L$3;
    public Object result;
    public int label;
    public final FbdSpiderParser this$0;

    public BundleParseContinuation(FbdSpiderParser fbdSpiderParser, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = fbdSpiderParser;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.parseChain(null, null, this);
    }
}
