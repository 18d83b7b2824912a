package app.download.state;

import dx.KSerializer;

/**
 * Companion object exposing the generated serializer.
 */
public final class ListSerializerHolder {

    /**
     * Returns the generated serializer instance.
     */
    public final KSerializer serializer() {
        // Returns the one shared ListSerializer instance on every call.
        return app.download.state.ListSerializer.INSTANCE;
    }
}
