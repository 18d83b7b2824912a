package app.download.state;

import dx.KSerializer;

/**
 * Companion object exposing the generated serializer.
 */
public final class StateSerializerHolder {

    /** Returns the generated serializer instance. */
    public final KSerializer serializer() {
        // Hands back the shared StartupContinuation.INSTANCE, so no serializer is built per call.
        return StartupContinuation.INSTANCE;
    }
}
