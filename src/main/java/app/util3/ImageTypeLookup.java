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

    /**
     * The media category of a stored or passed type label (MediaPlayerActivity's media_type extra):
     * video, image (photo, animated) or music (audio).
     */
    public static media.MediaType2 findImageType(String value) {
        MediaType type = fromValue(value);
        if (type.contains(MediaType.Companion.getVIDEO())) {
            return media.MediaType2.Companion.getVIDEO();
        }
        if (type.contains(MediaType.Companion.getPHOTO())) {
            return media.MediaType2.Companion.getIMAGE();
        }
        return media.MediaType2.Companion.getMUSIC();
    }
}
