/*
 * The resume point for SessionParser.parseSession. It stores the resumed value, sets the
 * Integer.MIN_VALUE bit of state to mark re-entry, and calls parseSession with itself.
 */
package parsing;

import continuations.Continuation2;

import response.ParseResponse;

public final class SessionContinuation extends Continuation2 {
    public final SessionParser owner;
    public int state;
    public ParseResponse session;
    public Object result;

    public SessionContinuation(SessionParser sessionParser, Continuation2 continuation) {
        super(continuation);
        this.owner = sessionParser;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        return this.owner.parseSession(null, this);
    }
}
