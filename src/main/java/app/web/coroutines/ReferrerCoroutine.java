/*
 * Coroutine body that records a referrer URL. create stores its first argument as scope on a new
 * instance carrying the same URL, and invoke runs that instance's invokeSuspend once.
 * invokeSuspend passes a ref from CommonUtils.newNamedRef named referrer_url, together with the
 * URL, to scope.f.
 */
package app.web.coroutines;

import app.util.CommonUtils;

import ct.Unit;

import ht.CoroutineSingletons;

import jt.SuspendLambda;

import kotlin.coroutines.Continuation;

import s5.b_2;
import s5.e_2;

import st.Function2;

public final class ReferrerCoroutine extends SuspendLambda implements Function2 {
    public Object scope;
    public final String referrerUrl;

    public ReferrerCoroutine(String str, Continuation continuation) {
        super(2, continuation);
        this.referrerUrl = str;
    }

    public final Continuation create(Object obj, Continuation continuation) {
        ReferrerCoroutine coroutine = new ReferrerCoroutine(this.referrerUrl, continuation);
        // This is where scope gets set; invokeSuspend casts it to b_2 and calls f on it, so an
        // instance must come from create before it runs.
        coroutine.scope = obj;
        return coroutine;
    }

    public final Object invoke(Object obj, Object obj2) {
        ReferrerCoroutine coroutine = (ReferrerCoroutine) create((b_2) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ux.d_2.p0(obj);
        b_2 scope = (b_2) this.scope;
        e_2 ref = CommonUtils.newNamedRef("referrer_url");
        scope.getClass();
        scope.f(ref, this.referrerUrl);
        return Unit.INSTANCE;
    }
}
