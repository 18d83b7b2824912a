package app.util3;

import app.media.MediaType;

import java.util.Arrays;
import java.util.List;

/**
 * Type converter for the mediaType column of post_variant: a MediaType is stored as its label
 * ("photo", "video", "animated"). A stored MIME type (such as "image/gif", which the downloader
 * writes after turning a video into a GIF) is read back by its kind.
 */
public final class ImageTypeLookup {
    public static final List<MediaType> VALUES = Arrays.asList(
            MediaType.Companion.getPHOTO(),
            MediaType.Companion.getVIDEO(),
            MediaType.Companion.getANIMATED(),
            MediaType.Companion.getAUDIO());

    private ImageTypeLookup() {
    }

    public static String toValue(MediaType mediaType) {
        return mediaType.toString();
    }

    public static MediaType fromValue(String value) {
        for (MediaType type : VALUES) {
            if (type.toString().equalsIgnoreCase(value)) {
                return type;
            }
        }
        String lower = value.toLowerCase(java.util.Locale.ROOT);
        if (lower.equals("image/gif")) {
            return MediaType.Companion.getANIMATED();
        }
        if (lower.startsWith("audio/")) {
            return MediaType.Companion.getAUDIO();
        }
        if (lower.startsWith("video/")) {
            return MediaType.Companion.getVIDEO();
        }
        return MediaType.Companion.getPHOTO();
    }
}
