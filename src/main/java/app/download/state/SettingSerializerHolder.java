package app.download.state;

import dx.KSerializer;

/**
 * Companion object exposing the generated serializer.
 */
public final class SettingSerializerHolder {

    /**
     * Returns the generated serializer instance.
     */
    public final KSerializer serializer() {
        // Returns the shared SettingSerializer.INSTANCE object on every call.
        return app.download.state.SettingSerializer.INSTANCE;
    }
}
