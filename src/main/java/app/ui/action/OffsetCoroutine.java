/*
 * Coroutine body that places floating content once, after both layout sizes are known. create
 * copies the three shared states into a new instance, and invoke builds one and runs invokeSuspend
 * straight away, which never suspends and returns Unit. The offset is written only while it is
 * still zero, so later runs leave a placed or dragged position alone.
 */
package app.ui.action;

import app.util3.StatusBarUtils;

import ct.Unit;

import ht.CoroutineSingletons;

import jt.SuspendLambda;

import kotlin.coroutines.Continuation;

import mw.CoroutineScope;

import o1.MutableState;
import o1.State;

import st.Function2;

import zt.h0_2;

public final class OffsetCoroutine extends SuspendLambda implements Function2 {
    public final MutableState containerSize;
    public final MutableState contentSize;
    public final MutableState offset;

    public OffsetCoroutine(MutableState containerSize, MutableState contentSize, MutableState offset, Continuation continuation) {
        super(2, continuation);
        this.containerSize = containerSize;
        this.contentSize = contentSize;
        this.offset = offset;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        MutableState contentSize = this.contentSize;
        MutableState offset = this.offset;
        return new OffsetCoroutine(containerSize, contentSize, offset, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        OffsetCoroutine coroutine = (OffsetCoroutine) create((CoroutineScope) scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ux.d_2.p0(result);
        State containerSize = this.containerSize;
        // Both packed sizes need a positive upper 32 bits before any placement, which skips the
        // zero sizes seen before measurement.
        if ((int) (((w3.l) containerSize.getValue()).a >> 32) > 0) {
            State contentSize = this.contentSize;
            if ((int) (((w3.l) contentSize.getValue()).a >> 32) > 0) {
                MutableState offset = this.offset;
                // Only place the content once, while the offset is still zero
                if (g2.b_2.b(((g2.b_2) offset.getValue()).a, 0L)) {
                    int widthDifference = (int) (((w3.l) containerSize.getValue()).a >> 32) - (int) (((w3.l) contentSize.getValue()).a >> 32);
                    int halfScreenHeight = StatusBarUtils.halfScreenHeight;
                    // Right-aligned with a margin. For example, container 1080 by 2000 and content
                    // 300 by 400 with h0_2.B(16.0F) = 48 give x = 780 − 48 = 732.
                    int x = widthDifference - h0_2.B(16.0F);
                    float offsetX = x < 0 ? 0 : x;
                    // The lower 32 bits are halved after subtracting. With the sizes above, this
                    // gives (2000 − 400) / 2 = 800, and with h0_2.B(200.0F) = 600, y = 1400.
                    int halfHeightDifference = ((int) (((w3.l) containerSize.getValue()).a & 0xffffffffL)
                            - (int) (((w3.l) contentSize.getValue()).a & 0xffffffffL)) / 2;
                    int y = h0_2.B(200.0F) + halfHeightDifference;
                    // Negative results clamp to 0, so the content never starts above or left of
                    // the container.
                    float offsetY = y >= 0 ? y : 0;
                    // x in the high 32 bits, y in the low 32 bits
                    long packedOffset = (long) Float.floatToRawIntBits(offsetX) << 32 | Float.floatToRawIntBits(offsetY) & 0xffffffffL;
                    offset.setValue(new g2.b_2(packedOffset));
                }
            }
        }
        return Unit.INSTANCE;
    }
}
