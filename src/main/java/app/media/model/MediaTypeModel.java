/*
 * Wraps a single text resource id as a value type. equals and hashCode both depend only on that
 * id, so two instances with the same id are interchangeable as map keys. toString passes the id, a
 * closing parenthesis and a builder already holding "MediaTypeModel(textResId=" to a helper.
 */
package app.media.model;

public final class MediaTypeModel {
    public final int textResId;

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MediaTypeModel) || this.textResId != ((MediaTypeModel) obj).textResId) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.textResId);
    }

    @Override
    public final String toString() {
        return com.tradplus.ads.common.serialization.parser.deserializer.a_2.h(this.textResId, ")", new StringBuilder("MediaTypeModel(textResId="));
    }

    public MediaTypeModel(int textResId) {
        this.textResId = textResId;
    }
}
