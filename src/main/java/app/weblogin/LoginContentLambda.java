/*
 * Function2 that draws one of two parts of the login screen with the same annotated text and
 * finish action: kind 0 draws LoginTopBar and any other kind draws LoginHeader. The first argument
 * is taken as the composer, and the flags given to both come from o1.b_2.A(1), not from the second
 * argument.
 */
package app.weblogin;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import login.LoginScreenKt;

public final class LoginContentLambda implements Function2 {
    public final int kind;
    public final k3.h_2 annotatedHost;
    public final Function0 onFinish;

    public LoginContentLambda(k3.h_2 annotatedText, Function0 function0, int i, int i2) {
        this.kind = i2;
        this.annotatedHost = annotatedText;
        this.onFinish = function0;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        o1.n_2 composer = (o1.n_2) obj;
        int flags = o1.b_2.A(1);
        Unit unit = Unit.INSTANCE;
        switch (this.kind) {
            case 0:
                LoginScreenKt.LoginTopBar(this.annotatedHost, this.onFinish, composer, flags);
                return unit;
            default:
                LoginScreenKt.LoginHeader(this.annotatedHost, this.onFinish, composer, flags);
                return unit;
        }
    }
}
