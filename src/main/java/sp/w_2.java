package sp;

import okhttp3.MediaType;

/**
 * An obfuscated static holder of the compiled build. Each member forwards to the library function
 * its call sites mean.
 */
public final class w_2 {
    private w_2() {
    }

    /** okhttp3.MediaType.get(string) (Kotlin: string.toMediaType()). */
    public static MediaType u(String mediaType) {
        return MediaType.get(mediaType);
    }
}
