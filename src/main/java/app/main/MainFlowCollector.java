package app.main;

import app.batch.BatchHolder;
import com.synerix.android.downloader.scaffold.ui.feature.main.MainActivity;
import java.util.List;
import kotlin.coroutines.Continuation;

/**
 * Collector whose body depends on kind. Kind 0 refreshes the view model only when a true Boolean
 * arrives. Any other kind maps the emitted list and publishes the result to BatchHolder.scope.
 */
public final class MainFlowCollector implements pw.j_2 {
   // selects which collector body runs in emit
   public final int kind;
   public final MainActivity activity;

   public MainFlowCollector(MainActivity activity, int kind) {
      this.kind = kind;
      this.activity = activity;
   }

   @Override
   public final Object emit(Object value, Continuation continuation) {
      ct.c0_2 unit = ct.c0_2.a;
      MainActivity activity = this.activity;
      switch (kind) {
          case 0:
              if ((Boolean) value) {
                  boolean active = MainActivity.active;
                  activity.getViewModel().refresh();
              }
              break;
          default:
              List list = (List) value;
              pw.n1_2 scope = BatchHolder.scope;
              Object result;
              // Errors thrown by mapItems are caught here, so this branch never throws out of
              // emit.
              try {
                  result = MainActivity.mapItems(activity, list);
              } catch (Throwable e) {
                  result = ux.d_2.M(e);
              }

              // a failed mapping publishes an empty list instead
              if (ct.o_2.a(result) != null) {
                  result = dt.y_2.a;
              }

              scope.k(null, result);
              break;
      }
      // Always returns unit, whichever branch ran.
      return unit;
   }
}
