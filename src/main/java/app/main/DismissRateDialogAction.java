/*
 * A no-argument callback whose behaviour is chosen by which constructor built it. The only
 * difference between the two constructors is the order of their arguments. One handles a click on
 * the rating dialog and the other clears the permission state; both run the caller's callback.
 */
package app.main;

import app.analytics3.Analytics;
import app.services2.ServiceLocator;

public final class DismissRateDialogAction implements kotlin.jvm.functions.Function0 {
    public final kotlin.jvm.functions.Function0 onDismiss;
   public final MainViewModel viewModel;

    // 1: permission dialog dismissal, otherwise: rate dialog click
    public final int kind;

   /**
    * View model first, callback second selects kind 1. For example, new
    * DismissRateDialogAction(vm, cb) takes the default branch in invoke.
    */
   public DismissRateDialogAction(MainViewModel viewModel, kotlin.jvm.functions.Function0 onDismiss) {
      this.kind = 1;
      this.viewModel = viewModel;
      this.onDismiss = onDismiss;
   }

    /**
     * Callback first, view model second selects kind 0, the rating-dialog branch.
     */
    public DismissRateDialogAction(kotlin.jvm.functions.Function0 onDismiss, MainViewModel viewModel) {
      this.kind = 0;
      this.onDismiss = onDismiss;
      this.viewModel = viewModel;
   }

   @Override
   public final Object invoke() {
      kotlin.Unit unit = kotlin.Unit.INSTANCE;
      kotlin.jvm.functions.Function0 onDismiss = this.onDismiss;
      MainViewModel viewModel = this.viewModel;
      switch (kind) {
          // Runs the callback before hiding the star dialog. It then logs rate_dialog_click with
          // type 0 and hands a new StarRatingPrompt to mw.c0_2.A, using a scope taken from the
          // view model.
          case 0:
              onDismiss.invoke();
              Boolean hidden = Boolean.FALSE;
              viewModel.getStarDialogState().setValue(hidden);
              Analytics.logEvent("rate_dialog_click", dt.f0_2.J(new kotlin.Pair[]{new kotlin.Pair("type", 0)}));
              kotlinx.coroutines.CoroutineScope scope = androidx.lifecycle.y0_2.h(viewModel);
              kotlinx.coroutines.CoroutineDispatcher dispatcher = mw.m0_2.a;
              mw.c0_2.A(scope, tw.e_2.c, null, new StarRatingPrompt(2, null), 2);
              break;
          // Clears hasPermission and zeroes the post repository state's counter before the
          // callback runs. The callback therefore already sees the reset values.
          default:
              Boolean denied = Boolean.FALSE;
              viewModel.getHasPermission().setValue(denied);
              ServiceLocator.getPostRepository().state.counter = 0;
              onDismiss.invoke();
              break;
      }

      return unit;
   }
}
