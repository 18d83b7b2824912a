package app.download.state;

import androidx.room.RoomDatabase;
import app.actions.VipMappingFunction;
import app.support2.AppHelpersKt;

import java.util.List;

/**
 * Data access for stored items.
 */
public final class ItemRepository {
    public final RoomDatabase database;
    public final ItemCache cache;

    public ItemRepository(RoomDatabase database) {
        this.database = database;
        // Each repository gets its own cache, which is not shared between instances.
        this.cache = new ItemCache();
    }

    /** Runs a read-only blocking query and returns the resulting list. */
    public final List loadItems() {
        VipMappingFunction mapper = new VipMappingFunction(10);
        // The result is cast without a check, so anything other than a List fails here with
        // ClassCastException.
        return (List) AppHelpersKt.executeInDatabase(this.database, true, false, mapper);
    }
}
