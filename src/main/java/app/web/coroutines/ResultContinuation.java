/*
 * Keeps result and label for ReferrerStore.load while it is suspended. invokeSuspend records the
 * resumed value, sets label's top bit, and calls load again with this object.
 */
package app.web.coroutines;

import jt.ContinuationImpl;

public final class ResultContinuation extends ContinuationImpl {
  public Object result;
  public int label;
  public final ReferrerStore owner;

  public ResultContinuation(ReferrerStore store, ContinuationImpl completion) {
    super(completion);
    this.owner = store;
  }

  public final Object invokeSuspend(Object obj) {
    this.result = obj;
    this.label |= Integer.MIN_VALUE;
    return this.owner.load(this);
  }
}
