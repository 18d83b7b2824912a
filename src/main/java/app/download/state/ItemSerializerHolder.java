package app.download.state;

import dx.KSerializer;

/**
 * Companion object exposing the generated serializer.
 */
public final class ItemSerializerHolder {

    /**
     * Returns the generated serializer instance.
     */
    public final KSerializer serializer() {
        // Returns the shared ItemSerializer.INSTANCE rather than creating a serializer.
        return ItemSerializer.INSTANCE;
    }
}
