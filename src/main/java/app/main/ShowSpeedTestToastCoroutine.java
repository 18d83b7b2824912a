/*
 * Makes one SystemUtils.showToast call, using the show_speed_test string when show is true and
 * hide_speed_test when it is false. create copies show into a new instance, and invoke runs it at
 * once, ignoring the scope argument.
 */
package app.main;

import kotlin.coroutines.Continuation;
import app.util3.SystemUtils;

import lanrimex.twitter.videoindir.savegif.twdown.R;

public final class ShowSpeedTestToastCoroutine extends jt.j_2 implements st.n_2 {
    public final boolean show;

    public ShowSpeedTestToastCoroutine(boolean z, Continuation continuation) {
        super(2, continuation);
        this.show = z;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ShowSpeedTestToastCoroutine(this.show, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ShowSpeedTestToastCoroutine)
                        create((mw.y_2) obj, (Continuation) obj2))
                .invokeSuspend(ct.c0_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ht.a_2 coroutineSingletons = ht.a_2.COROUTINE_SUSPENDED;
        ux.d_2.p0(obj);

        SystemUtils.showToast(this.show ? R.string.show_speed_test : R.string.hide_speed_test);

        return ct.c0_2.a;
    }
}
