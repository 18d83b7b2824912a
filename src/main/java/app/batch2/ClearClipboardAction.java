/*
 * Coroutine body that empties the system clipboard. invoke makes a fresh instance through create
 * and runs invokeSuspend once with Unit. invokeSuspend looks up the clipboard service from the
 * application and overwrites the primary clip with an empty plain-text clip. Nothing in it
 * suspends, and invoke returns Unit whatever happens.
 */
package app.batch2;

import android.content.ClipData;
import android.content.ClipboardManager;

import app.batch.BatchHolder;

import kotlin.Unit;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.CoroutineScope;

import kotlin.jvm.functions.Function2;

public final class ClearClipboardAction extends SuspendLambda implements Function2<Object, Object, Object> {
    @Override
    public final Object invoke(Object obj, Object obj2) {
        ClearClipboardAction action = (ClearClipboardAction) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        action.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // The arity 2 matches Function2: the scope and the continuation.
        return new ClearClipboardAction(2, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ux.d_2.p0(obj);
        ClipboardManager clipboardManager = (ClipboardManager) BatchHolder.getApplication().getSystemService("clipboard");
        // The clip is written only when the service exists and already holds a primary clip, so an
        // empty clipboard is not touched.
        if (clipboardManager != null && clipboardManager.hasPrimaryClip()) {
            clipboardManager.setPrimaryClip(ClipData.newPlainText("", ""));
        }
        return Unit.INSTANCE;
    }

    public ClearClipboardAction(int i, Continuation continuation) {
        super(i, continuation);
    }
}
