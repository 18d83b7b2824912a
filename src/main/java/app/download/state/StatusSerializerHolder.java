package app.download.state;

import dx.KSerializer;

/**
 * Companion object exposing the generated serializer.
 */
public final class StatusSerializerHolder {

    /** Returns the generated serializer instance. */
    public final KSerializer serializer() {
        // Every call yields the same StatusSerializer.INSTANCE object.
        return StatusSerializer.INSTANCE;
    }
}
