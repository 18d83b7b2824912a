/*
 * Pointer input handler whose constructor fixes one of two gesture setups. The w3.m constructor
 * gives variant 0, which wraps its states in a ContentLambda and passes it to e0_2.d along with
 * SwitchFunction(13) and two LazyValueFactory(27) instances. The CoroutineScope constructor gives
 * variant 1, which builds an x1_2 press handler and a CallbackDispatcher over the second state and
 * passes both to w3_2.d.
 */
package app.ui.action;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;

import app.advalue.LazyValueFactory;
import app.compose.CallbackDispatcher;
import app.spider.SwitchFunction;
import app.ui2.ContentLambda;

import ct.Unit;

import g0.e0_2;
import g0.w3_2;

import ht.CoroutineSingletons;

import kotlin.coroutines.Continuation;

import mw.CoroutineScope;

import o1.MutableState;

import t0.x1_2;

import t2.PointerInputScope;

public final class PointerGestureHandler implements PointerInputEventHandler {
    public final int variant;
    public final Object source;
    public final MutableState first;
    public final Object third;
    public final MutableState second;

    public PointerGestureHandler(CoroutineScope source, MutableState first, i0.l third, MutableState second) {
        this.variant = 1;
        this.source = source;
        this.first = first;
        this.third = third;
        this.second = second;
    }

    /**
     * The third and fourth arguments go into second and third, the reverse of the other
     * constructor, whose third argument is an i0.l.
     */
    public PointerGestureHandler(w3.m source, MutableState first, MutableState second, MutableState third) {
        this.variant = 0;
        this.source = source;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final Object invoke(PointerInputScope scope, Continuation continuation) {
        switch (variant) {
            case 0:
                {
                    MutableState second = this.second;
                    MutableState third = (MutableState) this.third;
                    w3.m source = (w3.m) this.source;
                    MutableState first = this.first;
                    ContentLambda contentLambda = new ContentLambda(source, first, second, third);
                    Object result = e0_2.d(scope, new SwitchFunction(13), new LazyValueFactory(27), new LazyValueFactory(27), contentLambda, continuation);
                    // A COROUTINE_SUSPENDED marker is passed back unchanged so the caller
                    // suspends, and any other result becomes Unit.
                    return result != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : result;
                }
            default:
                {
                    CoroutineScope source = (CoroutineScope) this.source;
                    MutableState first = this.first;
                    i0.l third = (i0.l) this.third;
                    x1_2 pressHandler = new x1_2(source, first, third, null);
                    MutableState second = this.second;
                    Object result = w3_2.d(scope, pressHandler, new CallbackDispatcher(second, 23), continuation);
                    // Same result mapping as variant 0.
                    return result != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : result;
                }
        }
    }
}
