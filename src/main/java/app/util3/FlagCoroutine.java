package app.util3;

import ct.c0_2;

import jt.j_2;

import kotlin.coroutines.Continuation;

import st.n_2;

import app.ui.common.d_2;

public final class FlagCoroutine extends j_2 implements n_2 {
    public boolean flag;

    public FlagCoroutine(int arity, Continuation continuation) {
        super(arity, continuation);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        FlagCoroutine flagCoroutine = new FlagCoroutine(2, continuation);
        // A null or non-Boolean argument throws here.
        flagCoroutine.flag = ((Boolean) obj).booleanValue();
        return flagCoroutine;
    }

    @Override // st.n_2
    public final Object invoke(Object obj, Object obj2) {
        return ((FlagCoroutine) create(Boolean.valueOf(((Boolean) obj).booleanValue()), (Continuation) obj2)).invokeSuspend(c0_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ht.a_2 coroutineSuspended = ht.a_2.COROUTINE_SUSPENDED;
        d_2.p0(obj);
        // Returns the flag it was created with and never suspends.
        return Boolean.valueOf(this.flag);
    }
}
