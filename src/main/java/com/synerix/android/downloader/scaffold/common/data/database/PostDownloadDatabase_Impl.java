/*
 * Room gets its open helper from createOpenHelper. That helper's delegate creates both tables in a
 * new file and, on each open, passes the connection to the invalidation tracker. The tracker
 * watches post and post_variant, so observing queries rerun after writes to them. postDao builds
 * one DAO on its first call, and clearAllTables empties both tables in one transaction.
 */
package com.synerix.android.downloader.scaffold.common.data.database;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import downloads.dao.PostDownloadDao;

/**
 * The implementation Room's databaseBuilder loads for {@link PostDownloadDatabase} (by the name
 * PostDownloadDatabase_Impl): it creates the schema and opens the database. The build runs no Room
 * code generator over Kotlin sources, so this class is written out.
 */
public final class PostDownloadDatabase_Impl extends PostDownloadDatabase {
    /**
     * RoomOpenHelper compares this with the version stored in the file and turns to the
     * configuration's migrations when the two differ.
     */
    static final int VERSION = 1;

    static final String CREATE_POST = "CREATE TABLE IF NOT EXISTS `post` (`originUrl` TEXT NOT NULL, "
            + "`createdAt` INTEGER NOT NULL, `title` TEXT, `desc` TEXT, `author` TEXT, `authorAvatarUrl` TEXT, "
            + "`authorId` TEXT, `authorProfile` TEXT, `likes` INTEGER NOT NULL, PRIMARY KEY(`originUrl`))";

    /**
     * Variants name their post by originUrl with no foreign key, so deleting a post row leaves its
     * variants in place.
     */
    static final String CREATE_POST_VARIANT = "CREATE TABLE IF NOT EXISTS `post_variant` (`resourceUrl` TEXT NOT NULL, "
            + "`originUrl` TEXT NOT NULL, `thumbnailUrl` TEXT, `parentUrl` TEXT, `mediaType` TEXT NOT NULL, "
            + "`width` INTEGER NOT NULL, `height` INTEGER NOT NULL, `durationMs` INTEGER NOT NULL, `savedUri` TEXT, "
            + "`fileSize` INTEGER NOT NULL, `createdAt` INTEGER NOT NULL, `videoId` TEXT, "
            + "`qualityValue` INTEGER NOT NULL, `attachAudioUrl` TEXT, PRIMARY KEY(`resourceUrl`))";

    /**
     * volatile so that postDao's unlocked null check sees a DAO that another thread has fully
     * built.
     */
    private volatile PostDownloadDao postDao;

    @NonNull
    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(@NonNull DatabaseConfiguration config) {
        // The identity hash post_download_v1 is stored in the file and checked on each open;
        // changing it makes Room reject an existing file.
        RoomOpenHelper openHelperCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(VERSION) {
            @Override
            public void createAllTables(@NonNull SupportSQLiteDatabase db) {
                db.execSQL(CREATE_POST);
                db.execSQL(CREATE_POST_VARIANT);
            }

            @Override
            public void dropAllTables(@NonNull SupportSQLiteDatabase db) {
                db.execSQL("DROP TABLE IF EXISTS `post`");
                db.execSQL("DROP TABLE IF EXISTS `post_variant`");
            }

            @Override
            public void onCreate(@NonNull SupportSQLiteDatabase db) {
            }

            @Override
            public void onOpen(@NonNull SupportSQLiteDatabase db) {
                mDatabase = db;
                internalInitInvalidationTracker(db);
            }

            @NonNull
            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull SupportSQLiteDatabase db) {
                // Always valid: tables already in a file are used without being compared with the
                // statements above.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "post_download_v1");
        SupportSQLiteOpenHelper.Configuration helperConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
                .name(config.name)
                .callback(openHelperCallback)
                .build();
        return config.sqliteOpenHelperFactory.create(helperConfig);
    }

    @NonNull
    @Override
    protected InvalidationTracker createInvalidationTracker() {
        return new InvalidationTracker(this, "post", "post_variant");
    }

    @Override
    public void clearAllTables() {
        SupportSQLiteDatabase db = getOpenHelper().getWritableDatabase();
        try {
            // Both deletes share one transaction, so on failure neither table is emptied.
            beginTransaction();
            db.execSQL("DELETE FROM `post`");
            db.execSQL("DELETE FROM `post_variant`");
            setTransactionSuccessful();
        } finally {
            endTransaction();
            // The checkpoint folds the write-ahead log into the main file. VACUUM cannot run
            // inside a transaction, so it is skipped while the caller holds an outer one.
            db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!db.inTransaction()) {
                db.execSQL("VACUUM");
            }
        }
    }

    @NonNull
    @Override
    public PostDownloadDao postDao() {
        // The lock is taken only while no DAO exists; the second check stops two waiting threads
        // from each creating one.
        if (postDao == null) {
            synchronized (this) {
                if (postDao == null) {
                    postDao = new PostDownloadDao(this);
                }
            }
        }
        return postDao;
    }
}
