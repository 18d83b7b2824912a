/*
 * Three-argument coroutine body with two modes fixed by the constructor. Kind 0 logs and then
 * updates a MainViewModel's festivalConfigMissing field, returning whether that field was set
 * while the flag argument is true. Kind 1 returns whether a list is empty while the flag is true.
 * invoke builds a fresh instance for each call, copies the arguments into it and runs its step at
 * once, so calls share no state.
 */
package app.main;

import app.batch2.CheckedLambda;
import java.util.List;
import kotlin.coroutines.Continuation;

public final class ToggleFlagAction extends jt.j_2 implements st.o_2 {
     /**
      * Copied from the first invoke argument into each fresh instance and read only in
      * invokeSuspend.
      */
     public boolean flag;
     /**
      * Holds the MainViewModel in kind 0 and the emitted List in kind 1. invokeSuspend casts it to
      * whichever type matches kind.
      */
     public Object payload;

     // 0: view model flag toggle, otherwise: empty list check
     public final int kind;

   public ToggleFlagAction(MainViewModel viewModel, Continuation continuation) {
      super(3, continuation);
      this.kind = 0;
      this.payload = viewModel;
   }

   public ToggleFlagAction(int arity, Continuation continuation) {
      super(arity, continuation);
      this.kind = 1;
   }

   @Override
   public final Object invoke(Object first, Object second, Object continuation) {
      int kind = this.kind;
      // Both modes need a Boolean first argument; null or another type throws before any instance
      // is built.
      boolean value = ((Boolean) first).booleanValue();
      switch (kind) {
         case 0: {
            ((Boolean) second).booleanValue();
            // In kind 0 the second argument is only checked by a cast and then dropped. The new
            // instance reuses this instance's view model.
            ToggleFlagAction action = new ToggleFlagAction(((MainViewModel) this.payload), (Continuation) continuation);
            action.flag = value;
            return action.invokeSuspend(ct.c0_2.a);
         }
         default: {
            List list = (List) second;
            // The new instance always gets arity 3 and takes the list as its payload.
            ToggleFlagAction action = new ToggleFlagAction(3, (Continuation) continuation);
            action.flag = value;
            action.payload = list;
            return action.invokeSuspend(ct.c0_2.a);
         }
      }
   }

   @Override
   public final Object invokeSuspend(Object result) {
       boolean matched = false;
       switch (this.kind) {
           case 0: {
               ht.a_2 suspended = ht.a_2.COROUTINE_SUSPENDED;
               ux.d_2.p0(result);
               boolean flag = this.flag;
               gy.b_2 logger = gy.d_2.a;
               logger.g("MainViewModel");
               MainViewModel viewModel;
               logger.a(new CheckedLambda(viewModel = (MainViewModel) this.payload, flag, 2));
               // Example: flag true with festivalConfigMissing true returns true and sets the
               // field to false. Flag false returns false and sets the field to true.
               if (flag && viewModel.festivalConfigMissing)
                   matched = true;

               // The field is written on every call, after the test, so the test sees the previous
               // value.
               viewModel.festivalConfigMissing = !flag;
               return matched;
           }
           default: {
               ht.a_2 suspended = ht.a_2.COROUTINE_SUSPENDED;
               ux.d_2.p0(result);
               boolean flag = this.flag;
               // Example: flag true with an empty list returns true. A non-empty list, or flag
               // false, returns false.
               if (((List) this.payload).isEmpty() && flag) {
                   matched = true;
               }
               return matched;
           }
       }
   }
}
