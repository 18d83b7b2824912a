package app.media.model;

/**
 * A text entry of a popup menu: icon, text and the entry's id (count), with an optional action and
 * payload.
 */
public final class MenuItemModel {
    public final int iconResId;
    public final int textResId;
    public final int count;
    public final Object onAction;
    public final Object payload;

    public MenuItemModel(int iconResId, int textResId, int count, Object onAction, Object payload) {
        this.iconResId = iconResId;
        this.textResId = textResId;
        this.count = count;
        this.onAction = onAction;
        this.payload = payload;
    }

    public MenuItemModel(int iconResId, int textResId, int count) {
        this(iconResId, textResId, count, null, null);
    }
}
