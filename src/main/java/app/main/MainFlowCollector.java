/*
 * Collects flow values for a MainActivity, with the body chosen by kind. Kind 0 refreshes the
 * activity's view model whenever true arrives. Any other kind maps an emitted list through
 * MainActivity.mapItems and writes the outcome into BatchHolder's state flow. emit never suspends
 * and always returns Unit.
 */
package app.main;

import app.batch.BatchHolder;
import com.synerix.android.downloader.scaffold.ui.feature.main.MainActivity;
import java.util.List;
import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class MainFlowCollector implements FlowCollector<Object> {
   // selects which collector body runs in emit
   public final int kind;
   public final MainActivity activity;

   public MainFlowCollector(MainActivity activity, int kind) {
      this.kind = kind;
      this.activity = activity;
   }

   @Override
   public final Object emit(Object value, Continuation continuation) {
      Unit unit = Unit.INSTANCE;
      MainActivity activity = this.activity;
      switch (kind) {
          case 0:
              // Kind 0 needs a Boolean. A null value fails on unboxing and a non-Boolean fails the
              // cast, so either one throws out of emit. A false value does nothing.
              if ((Boolean) value) {
                  boolean active = MainActivity.active;
                  activity.getViewModel().refresh();
              }
              break;
          default:
              List list = (List) value;
              MutableStateFlow scope = BatchHolder.INSTANCE.getScope();
              Object result;
              // Any throwable from mapping is turned into a failure result instead of escaping
              // emit, so the collecting flow keeps running.
              try {
                  result = MainActivity.mapItems(activity, list);
              } catch (Throwable e) {
                  result = ResultKt.createFailure(e);
              }

              // a failed mapping publishes an empty list instead
              if (result instanceof Result.Failure) {
                  result = EmptyList.INSTANCE;
              }

              // The state flow is replaced on every emission, never merged. Collectors of
              // BatchHolder therefore see only the latest mapped list.
              scope.setValue(result);
              break;
      }
      return unit;
   }
}
