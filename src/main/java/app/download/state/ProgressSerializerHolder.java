package app.download.state;

import dx.KSerializer;

/**
 * Companion object exposing the generated serializer.
 */
public final class ProgressSerializerHolder {

    /** Returns the generated serializer instance. */
    public final KSerializer serializer() {
        // Each call returns the one shared ProgressSerializer.INSTANCE object.
        return ProgressSerializer.INSTANCE;
    }
}
