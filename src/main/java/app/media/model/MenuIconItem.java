package app.media.model;

/** An icon entry of a title bar: the icon and the entry's id. */
public final class MenuIconItem {
    public final int iconResId;
    public final int id;

    public MenuIconItem(int iconResId, int id, int badge, int tint, Object payload, int flags) {
        this.iconResId = iconResId;
        this.id = id;
    }
}
