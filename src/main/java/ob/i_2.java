package ob;

import kotlin.jvm.internal.FunctionReferenceImpl;

/** A callable reference to a function (kotlin's FunctionReferenceImpl), the base of the app.x build's member references. */
public class i_2 extends FunctionReferenceImpl {
    public i_2(int arity, Object receiver, Class owner, String name, String signature, int flags) {
        super(arity, receiver, owner, name, signature, flags);
    }
}
