/*
 * Describes one playback speed choice as a multiplier paired with the icon resource shown for it.
 * It provides a fixed list of five options and value-based equality.
 */
package app.ui.model;

import java.util.List;

import lanrimex.twitter.videoindir.savegif.twdown.R;

public final class SpeedOption {
    /**
     * Options are listed in ascending speed, 0.5, 1.0, 1.5, 2.0 and 3.0, each with its own label
     * icon.
     */
    public static final List<SpeedOption> speedOptions = com.bumptech.glide.e_2.N(new SpeedOption[]{new SpeedOption(0.5f, R.mipmap.label_speed_05), new SpeedOption(1.0f, R.mipmap.label_speed_10), new SpeedOption(1.5f, R.mipmap.label_speed_15), new SpeedOption(2.0f, R.mipmap.label_speed_20), new SpeedOption(3.0f, R.mipmap.label_speed_30)});
    public final int iconResId;
    public final float value;

    public SpeedOption(float value, int iconResId) {
        this.value = value;
        this.iconResId = iconResId;
    }

    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof SpeedOption) {
                SpeedOption other = (SpeedOption) obj;
                // Float.compare is used rather than == so that NaN equals NaN and 0.0f differs
                // from -0.0f. This matches Float.hashCode, so equal options always hash alike.
                if (Float.compare(this.value, other.value) != 0 || this.iconResId != other.iconResId) {
                    return false;
                }
            } else {
                return false;
            }
        }
        return true;
    }

    public final int hashCode() {
        // Hashes the same two fields equals compares. For example, value 1.0f has Float.hashCode
        // 1065353216, which is multiplied by 31 (wrapping in int arithmetic) and then added to the
        // icon id's hash.
        return Integer.hashCode(this.iconResId) + Float.hashCode(this.value) * 31;
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("SpeedOption(value=");
        sb.append(this.value);
        sb.append(", iconResId=");
        return com.tradplus.ads.common.serialization.parser.deserializer.a_2.h(this.iconResId, ")", sb);
    }
}
