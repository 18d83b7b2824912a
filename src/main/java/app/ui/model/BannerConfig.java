/*
 * Wraps a list of banners and passes equals, hashCode and toString on to that list, so two configs
 * holding equal lists compare equal and hash alike.
 */
package app.ui.model;

import java.util.ArrayList;

public final class BannerConfig {
    public final ArrayList banners;

    public BannerConfig(ArrayList arrayList) {
        this.banners = arrayList;
    }

    public final boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof BannerConfig) && this.banners.equals(((BannerConfig) obj).banners);
        }
        return true;
    }

    public final int hashCode() {
        return this.banners.hashCode();
    }

    public final String toString() {
        return "BannerConfig(banner=" + this.banners + ")";
    }
}
