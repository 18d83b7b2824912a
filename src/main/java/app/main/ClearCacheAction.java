/*
 * Asks a MainViewModel to refresh its cache size, as a coroutine body that never suspends. invoke
 * makes a fresh copy through create and runs its single step straight away.
 */
package app.main;

import kotlin.coroutines.Continuation;

public final class ClearCacheAction extends jt.j_2 implements st.n_2 {
   public final MainViewModel viewModel;

   public ClearCacheAction(MainViewModel viewModel, Continuation continuation) {
      super(2, continuation);
      this.viewModel = viewModel;
   }

   @Override
   public final Continuation create(Object value, Continuation continuation) {
      // Every copy carries the same view model and differs only in its continuation, so repeated
      // invocations all refresh the same model.
      return new ClearCacheAction(this.viewModel, continuation);
   }

   @Override
   public final Object invoke(Object scope, Object continuation) {
      ClearCacheAction action = (ClearCacheAction) this.create((mw.y_2) scope, (Continuation) continuation);
      ct.c0_2 unit = ct.c0_2.a;
      action.invokeSuspend(unit);
      return unit;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      ht.a_2 suspended = ht.a_2.COROUTINE_SUSPENDED;
      ux.d_2.p0(result);
      MainViewModel.refreshCacheSize(this.viewModel);
      return ct.c0_2.a;
   }
}
