package reference;

import android.app.Activity;

import kotlin.Unit;

import nb.a_2;

import ob.i_2;

/** A reference to an activity's member; kind 11 is its finish() (PrivacyActivity's back). */
public final class ActivityMethodReference extends i_2 implements a_2 {
    public final int kind;

    public ActivityMethodReference(int arity, Object receiver, Class owner, String name, String signature, int flags, int kind) {
        super(arity, receiver, owner, name, signature, flags);
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        ((Activity) this.receiver).finish();
        return Unit.INSTANCE;
    }
}
