package app.download.state;

import kotlinx.serialization.KSerializer;

/**
 * Companion object exposing the generated serializer.
 */
public final class ResultSerializerHolder {

    /**
     * Returns the generated serializer instance.
     */
    public final KSerializer serializer() {
        // Returns PageInfoSerializer.INSTANCE, the same shared object, on every call.
        return app.download.state.PageInfoSerializer.INSTANCE;
    }
}
