package app.download.state;

import dx.KSerializer;

/**
 * Companion object exposing the generated serializer.
 */
public final class ConfigSerializerHolder {

    /** Returns the generated serializer instance. */
    public final KSerializer serializer() {
        // Each call returns the single shared ConfigSerializer.INSTANCE object.
        return ConfigSerializer.INSTANCE;
    }
}
