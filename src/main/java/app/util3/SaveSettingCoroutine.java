package app.util3;

import ct.c0_2;

import jt.j_2;

import kotlin.coroutines.Continuation;

import s5.b_2;

import st.n_2;

import app.ui.common.d_2;

public final class SaveSettingCoroutine extends j_2 implements n_2 {
    public Object scope;
    public final String key;
    public final boolean value;

    public SaveSettingCoroutine(String str, boolean value, Continuation continuation) {
        super(2, continuation);
        this.key = str;
        this.value = value;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        SaveSettingCoroutine saveSettingCoroutine = new SaveSettingCoroutine(this.key, this.value, continuation);
        // scope receives the b_2 object that the body writes into.
        saveSettingCoroutine.scope = obj;
        return saveSettingCoroutine;
    }

    @Override // st.n_2
    public final Object invoke(Object obj, Object obj2) {
        // Runs the body at once and always returns c0_2.a, whatever invokeSuspend produced.
        SaveSettingCoroutine saveSettingCoroutine = (SaveSettingCoroutine) create((b_2) obj, (Continuation) obj2);
        c0_2 unit = c0_2.a;
        saveSettingCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ht.a_2 coroutineSuspended = ht.a_2.COROUTINE_SUSPENDED;
        d_2.p0(obj);
        ((b_2) this.scope).f(a.a_2.q(this.key), Boolean.valueOf(this.value));
        return c0_2.a;
    }
}
