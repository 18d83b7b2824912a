/*
 * Continuation frame for BoolStateEmitter.delayedUpdate. When resumed it saves the result, sets
 * the sign bit of label, and calls delayedUpdate again with false and this same frame.
 */
package app.main;

import kotlin.coroutines.Continuation;

public final class MainSuspendState extends jt.c_2 {
   public int label;
   public Object result;
   public final BoolStateEmitter owner;

   public MainSuspendState(BoolStateEmitter owner, Continuation continuation) {
      super(continuation);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Integer.MIN_VALUE sets only the top bit, so the lower bits of label are kept. For example,
      // 1 becomes 0x80000001.
      this.label |= Integer.MIN_VALUE;
      return this.owner.delayedUpdate(false, this);
   }
}
