package app.main;

import app.analytics3.Analytics;
import app.services2.ServiceFactory;
import app.services2.ServiceLocator;

/**
 * No-argument callback. Kind is fixed only by the order of the constructor arguments.
 */
public final class DismissRateDialogAction implements st.a_2 {
    public final st.a_2 onDismiss;
   public final MainViewModel viewModel;

    // 1: permission dialog dismissal, otherwise: rate dialog click
    public final int kind;

   /**
    * With viewModel first, kind is 1.
    */
   public DismissRateDialogAction(MainViewModel viewModel, st.a_2 onDismiss) {
      this.kind = 1;
      this.viewModel = viewModel;
      this.onDismiss = onDismiss;
   }

    /**
     * With onDismiss first, kind is 0.
     */
    public DismissRateDialogAction(st.a_2 onDismiss, MainViewModel viewModel) {
      this.kind = 0;
      this.onDismiss = onDismiss;
      this.viewModel = viewModel;
   }

   @Override
   public final Object invoke() {
      ct.c0_2 unit = ct.c0_2.a;
      st.a_2 onDismiss = this.onDismiss;
      MainViewModel viewModel = this.viewModel;
      switch (kind) {
          case 0:
              // The caller's callback runs first. The dialog state is cleared, the event logged
              // and the prompt coroutine launched after it.
              onDismiss.invoke();
              Boolean hidden = Boolean.FALSE;
              viewModel.starDialogState.k(null, hidden);
              ServiceFactory service = Analytics.service;
              // The logged type is always 0 on this path.
              Analytics.logEvent("rate_dialog_click", dt.f0_2.J(new ct.l("type", 0)));
              e6.a_2 scope = androidx.lifecycle.y0_2.h(viewModel);
              tw.f_2 dispatcher = mw.m0_2.a;
              mw.c0_2.A(scope, tw.e_2.c, null, new StarRatingPrompt(2, null), 2);
              break;
          default:
              Boolean denied = Boolean.FALSE;
              viewModel.hasPermission.k(null, denied);
              // The permission flag and counter are reset before onDismiss runs, so the callback
              // already sees counter 0.
              ServiceLocator.getPostRepository().state.counter = 0;
              onDismiss.invoke();
              break;
      }

      return unit;
   }
}
