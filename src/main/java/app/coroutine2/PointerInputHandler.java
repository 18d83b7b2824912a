/*
 * Shared pointer input handler that runs a MainLoopCoroutine in the given scope.
 */
package app.coroutine2;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;

import ct.c0_2;

import kotlin.coroutines.Continuation;

import t2.j0_2;
import t2.u_2;

public final class PointerInputHandler implements PointerInputEventHandler {
    public static final PointerInputHandler instance = new PointerInputHandler();

    @Override
    public final Object invoke(u_2 scope, Continuation continuation) {
        MainLoopCoroutine mainLoopCoroutine = new MainLoopCoroutine(2, null);
        Object result = ((j0_2) scope).X0(mainLoopCoroutine, continuation);
        // A suspended call returns the suspension marker so the caller suspends too; otherwise the
        // handler returns c0_2.a as its completed result.
        if (result == ht.a_2.COROUTINE_SUSPENDED) {
            return result;
        }
        return c0_2.a;
    }
}
