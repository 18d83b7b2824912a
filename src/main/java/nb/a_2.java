package nb;

import kotlin.jvm.functions.Function0;

/** A function of no arguments, the app.x build's name of kotlin's Function0. */
public interface a_2 extends Function0 {
}
