/*
 * Shows the clean-cache tip toast as a coroutine body that never suspends. invoke builds a fresh
 * instance through create and runs its only step at once, returning the unit value.
 */
package app.main;

import app.util3.SystemUtils;
import kotlin.coroutines.Continuation;
import lanrimex.twitter.videoindir.savegif.twdown.R;

public final class CleanCacheTipAction extends jt.j_2 implements st.n_2 {
   public CleanCacheTipAction(int arity, Continuation continuation) {
      super(arity, continuation);
   }

   @Override
   public final Continuation create(Object value, Continuation continuation) {
      // The value argument is ignored. Each copy is rebuilt with arity 2 and bound only to the
      // continuation it is given.
      return new CleanCacheTipAction(2, continuation);
   }

   @Override
   public final Object invoke(Object scope, Object continuation) {
      CleanCacheTipAction action = (CleanCacheTipAction) this.create((mw.y_2) scope, (Continuation) continuation);
      ct.c0_2 unit = ct.c0_2.a;
      // The step cannot suspend, so its return value is dropped and invoke returns the unit value
      // itself.
      action.invokeSuspend(unit);
      return unit;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      ht.a_2 suspended = ht.a_2.COROUTINE_SUSPENDED;
      ux.d_2.p0(result);
      SystemUtils.showToast(R.string.clean_cache_tip);
      return ct.c0_2.a;
   }
}
