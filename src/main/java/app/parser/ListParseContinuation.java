/*
 * Suspension state for FbdSpiderParser.runSpiderChain, which keeps the parser, a ParseResult, a
 * Bundle and a List in its L$ fields. On resumption invokeSuspend saves the result, sets label's
 * sign bit to mark the call as a resume and calls the method again with null arguments.
 */
package app.parser;

import android.os.Bundle;

import java.util.List;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import spider.ParseResult;

public final class ListParseContinuation extends ContinuationImpl {
    public FbdSpiderParser L$0;
    public ParseResult L$1;
    public Bundle L$2;
    public List L$3;
    public Object result;
    public int label;
    public final FbdSpiderParser this$0;

    public ListParseContinuation(FbdSpiderParser fbdSpiderParser, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = fbdSpiderParser;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.runSpiderChain(null, null, this);
    }
}
