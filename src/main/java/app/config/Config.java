/*
 * Immutable value holding an app name, a version name, a version code and a secret key string,
 * with equality over all four fields, a hash built from them and a readable text form. The fields
 * are public and final, so a Config cannot change once constructed.
 */
package app.config;

public final class Config {

    public final String secretKey;
    public final String appName;
    public final String appVersionName;
    public final int appVersionCode;


    /**
     * Parameters come in a different order from the fields: version code first, then secret key,
     * app name and version name.
     */
    public Config(int versionCode, String secretKey, String appName, String versionName) {
        this.secretKey = secretKey;
        this.appName=appName;
        this.appVersionName=versionName;
        this.appVersionCode=versionCode;
    }

    @Override
    public final boolean equals(Object other) {
        boolean result;
        Config config;
        if (this != other) {

            if (other instanceof Config) {

                config = (Config) other;

                // The three strings are compared with equals and the code with ==; each string
                // field is dereferenced, so equals and hashCode expect non-null strings.
                if (this.secretKey.equals(config.secretKey) && this.appName.equals(config.appName) && this.appVersionName.equals(config.appVersionName) && this.appVersionCode == config.appVersionCode) {
                    result = true;
                } else {
                    result = false;
                }

            } else {
                result = false;
            }
        } else {
            result = true;
        }

        return result;
    }

    @Override
    public final int hashCode() {

        int result = com.tradplus.ads.common.serialization.parser.deserializer.a_2.a(com.tradplus.ads.common.serialization.parser.deserializer.a_2.a(this.secretKey.hashCode()
                * 31, 31, this.appName), 31, this.appVersionName);

        return Integer.hashCode(this.appVersionCode) + result;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("Config(secretKey=").append(this.secretKey).append(", appName=").append(this.appName)
                .append(", appVersionName=").append(this.appVersionName).append(", appVersionCode=");
        return com.tradplus.ads.common.serialization.parser.deserializer.a_2.h(this.appVersionCode, ")", builder);
    }
}
