package app.download.state;

import androidx.room.RoomDatabase;
import app.actions.VipMappingFunction;
import app.support2.AppHelpersKt;

import java.util.List;

/**
 * Data access for stored items.
 */
public final class ItemRepository implements UserInfoDao {
    public final RoomDatabase database;
    public final ItemCache cache;

    public ItemRepository(RoomDatabase database) {
        this.database = database;
        // Each repository gets its own insert adapter, which is not shared between instances.
        this.cache = new ItemCache(database);
    }

    /** Runs a read-only blocking query and returns the resulting list. */
    @Override
    public final List loadItems() {
        VipMappingFunction mapper = new VipMappingFunction(10);
        // The result is cast without a check, so anything other than a List fails here with
        // ClassCastException.
        return (List) AppHelpersKt.executeInDatabase(this.database, true, false, mapper);
    }

    /** Stores one profile (see ItemCache), in one transaction. */
    @Override
    public final void insert(UserInfo userInfo) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.cache.insert(userInfo);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }
}
