/*
 * Continuation frame for ResumeHandler.handle. When resumed it saves the result, sets the top bit
 * of label and calls handle again with itself, so handle can continue from its saved state.
 */
package app.resume;

import coroutines.ContinuationImpl;

import handler.ResumeHandler;

public final class ResumeContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    /**
     * Handler whose handle method is re-entered with this frame on each resume.
     */
    public final ResumeHandler this$0;

    public ResumeContinuation(ResumeHandler resumeHandler, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = resumeHandler;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.handle(this);
    }
}
