/*
 * Keeps downloaded posts and their saved variants in two Room tables and reads them back as
 * PostEntity and PostVariantEntity objects. Each write compiles its SQL, binds values by position
 * and commits inside its own transaction. Reads map cursor columns by name, so column order in the
 * tables does not matter. Every variant points at its post through originUrl. The two Flow queries
 * pass the dao and their query to PostDownloadQueryTask, which runs them again whenever a listed
 * table changes.
 */
package downloads.dao;

import android.database.Cursor;

import androidx.collection.ArrayMap;
import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.util3.ImageTypeLookup;

import data.post.PostEntity;
import data.post.PostVariantEntity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import kotlinx.coroutines.flow.Flow;

/**
 * Data access of the post_download database: posts (table post), their variants (table
 * post_variant) and where each variant was saved. Writes run in a Room transaction, so the Flows
 * from {@link #observeResourceUrls()} and {@link #observeVariantsWithPost()} emit again after them.
 */
public final class PostDownloadDao {
    /**
     * Every statement, query and transaction in this class goes through this one database.
     */
    public final RoomDatabase database;

    public PostDownloadDao(RoomDatabase database) {
        this.database = database;
    }

    /**
     * INSERT OR REPLACE overwrites a row whose key collides instead of failing, so saving the same
     * post again refreshes its title, author and likes.
     */
    public void insertPost(PostEntity post) {
        // Room's check that this blocking write is not made from inside a suspending transaction.
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            SupportSQLiteStatement statement = database.compileStatement(
                    "INSERT OR REPLACE INTO `post` (`originUrl`,`createdAt`,`title`,`desc`,`author`,`authorAvatarUrl`,"
                            + "`authorId`,`authorProfile`,`likes`) VALUES (?,?,?,?,?,?,?,?,?)");
            // Android's bindString does not accept null, so the origin url must be set; the
            // optional text columns go through bindStringOrNull.
            statement.bindString(1, post.getOriginUrl());
            statement.bindLong(2, post.getCreatedAt());
            bindStringOrNull(statement, 3, post.getTitle());
            bindStringOrNull(statement, 4, post.getDesc());
            bindStringOrNull(statement, 5, post.getAuthor());
            bindStringOrNull(statement, 6, post.getAuthorAvatarUrl());
            bindStringOrNull(statement, 7, post.getAuthorId());
            bindStringOrNull(statement, 8, post.getAuthorProfile());
            statement.bindLong(9, post.getLikes());
            statement.executeInsert();
            // The statement is closed before the commit. The finally block still ends the
            // transaction when a bind or the insert throws, and without setTransactionSuccessful
            // that rolls back.
            closeQuietly(statement);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    public void insertVariant(PostVariantEntity variant) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            SupportSQLiteStatement statement = database.compileStatement(
                    "INSERT OR REPLACE INTO `post_variant` (`resourceUrl`,`originUrl`,`thumbnailUrl`,`parentUrl`,`mediaType`,"
                            + "`width`,`height`,`durationMs`,`savedUri`,`fileSize`,`createdAt`,`videoId`,`qualityValue`,"
                            + "`attachAudioUrl`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)");
            statement.bindString(1, variant.getResourceUrl());
            statement.bindString(2, variant.getOriginUrl());
            bindStringOrNull(statement, 3, variant.getThumbnailUrl());
            bindStringOrNull(statement, 4, variant.getParentUrl());
            // The media type is stored in the string form given by ImageTypeLookup.toValue;
            // queryVariants turns it back with fromValue.
            statement.bindString(5, ImageTypeLookup.toValue(variant.getMediaType()));
            statement.bindLong(6, variant.getWidth());
            statement.bindLong(7, variant.getHeight());
            statement.bindLong(8, variant.getDurationMs());
            bindStringOrNull(statement, 9, variant.getSavedUri());
            statement.bindLong(10, variant.getFileSize());
            statement.bindLong(11, variant.getCreatedAt());
            bindStringOrNull(statement, 12, variant.getVideoId());
            statement.bindLong(13, variant.getQualityValue());
            bindStringOrNull(statement, 14, variant.getAttachAudioUrl());
            statement.executeInsert();
            closeQuietly(statement);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /** Records the media type of the file that was downloaded for a variant. */
    public void insertDownloadedFile(String mediaType, String resourceUrl) {
        // The arguments follow the placeholder order, mediaType then resourceUrl, because update
        // binds them one after another from index 1.
        update("UPDATE `post_variant` SET `mediaType` = ? WHERE `resourceUrl` = ?", mediaType, resourceUrl);
    }

    /** Records where a variant's file was saved and its size. */
    public void insertSaved(String savedUri, long fileSize, String resourceUrl) {
        // Both columns change in one statement, so a reader never sees the new uri with the old
        // size. An unknown resourceUrl updates no rows and raises no error.
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            SupportSQLiteStatement statement = database.compileStatement(
                    "UPDATE `post_variant` SET `savedUri` = ?, `fileSize` = ? WHERE `resourceUrl` = ?");
            bindStringOrNull(statement, 1, savedUri);
            statement.bindLong(2, fileSize);
            statement.bindString(3, resourceUrl);
            statement.executeUpdateDelete();
            closeQuietly(statement);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /** Sets (or with null, clears) the saved uri of a variant. */
    public void updateSavedUri(String resourceUrl, String savedUri) {
        // The parameters come in the opposite order from the placeholders, so savedUri is handed
        // to update first.
        update("UPDATE `post_variant` SET `savedUri` = ? WHERE `resourceUrl` = ?", savedUri, resourceUrl);
    }

    public void deleteByResourceUrl(String resourceUrl) {
        update("DELETE FROM `post_variant` WHERE `resourceUrl` = ?", resourceUrl);
    }

    /**
     * All deletions share one transaction, so either every listed variant is removed or none is.
     * An empty list commits without changing anything.
     */
    public void deleteVariants(List<PostVariantEntity> variants) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // One compiled statement is reused, and each pass binds index 1 again before
            // executing.
            SupportSQLiteStatement statement = database.compileStatement("DELETE FROM `post_variant` WHERE `resourceUrl` = ?");
            for (PostVariantEntity variant : variants) {
                statement.bindString(1, variant.getResourceUrl());
                statement.executeUpdateDelete();
            }
            closeQuietly(statement);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /** The stored variant with this resource url, or null. */
    public PostVariantEntity findByResourceUrl(String resourceUrl) {
        // LIMIT 1 means the first matching row is returned even if more than one row shares the
        // url.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM `post_variant` WHERE `resourceUrl` = ? LIMIT 1", 1);
        query.bindString(1, resourceUrl);
        List<PostVariantEntity> variants = queryVariants(query);
        return variants.isEmpty() ? null : variants.get(0);
    }

    /** Counts the saved variants whose resource url, or whose post's url, is the given url. */
    public int countSaved(String url) {
        // The two placeholders receive the same url, so it matches either a single variant or
        // every variant of a post. For example, a post url with three variants, two of which have
        // a non-empty savedUri, gives 2. A NULL or empty savedUri is not counted.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM `post_variant` WHERE (`resourceUrl` = ? OR `originUrl` = ?)"
                + " AND `savedUri` IS NOT NULL AND `savedUri` != ''", 2);
        query.bindString(1, url);
        query.bindString(2, url);
        database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(database, query, false, null);
        try {
            // COUNT(*) always returns a row, and the fallback to 0 only covers a cursor with no
            // row.
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        } finally {
            cursor.close();
            query.release();
        }
    }

    /** The variants that have a saved uri. */
    public List<PostVariantEntity> getAllWithSavePath() {
        // Same saved-file test as countSaved, with no url filter and no bound arguments.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM `post_variant` WHERE `savedUri` IS NOT NULL AND `savedUri` != ''", 0);
        return queryVariants(query);
    }

    /** The resource urls of all stored variants, again after every change. */
    public Flow<List<String>> observeResourceUrls() {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT `resourceUrl` FROM `post_variant`", 0);
        // inTransaction is false because only one table is read; task kind 0 selects the
        // single-column form of the query.
        return CoroutinesRoom.createFlow(database, false, new String[]{"post_variant"}, new PostDownloadQueryTask(this, query, 0));
    }

    /** All stored variants, newest first, each with its post, again after every change. */
    public Flow<List<data.post.PostVariantWithPostInfo>> observeVariantsWithPost() {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM `post_variant` ORDER BY `createdAt` DESC", 0);
        // Both tables are watched and the read runs in a transaction, so a change to either the
        // post or the variant rows triggers a new, consistent result.
        return CoroutinesRoom.createFlow(database, true, new String[]{"post", "post_variant"}, new PostDownloadQueryTask(this, query, 1));
    }

    /** Fills each key (a post url) of the map with its stored post; keys with no post stay null. */
    public void fetchPosts(ArrayMap<String, PostEntity> postsByOriginUrl) {
        Set<String> keys = postsByOriginUrl.keySet();
        // Returning early avoids building "IN ()", which is not valid SQL.
        if (keys.isEmpty()) {
            return;
        }
        StringBuilder sql = StringUtil.newStringBuilder();
        sql.append("SELECT * FROM `post` WHERE `originUrl` IN (");
        // One placeholder per key; three keys give "IN (?,?,?)", bound in the order the key set
        // iterates.
        StringUtil.appendPlaceholders(sql, keys.size());
        sql.append(")");
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(sql.toString(), keys.size());
        int index = 1;
        for (String key : keys) {
            if (key == null) {
                query.bindNull(index);
            } else {
                query.bindString(index, key);
            }
            index++;
        }
        Cursor cursor = DBUtil.query(database, query, false, null);
        try {
            int originUrl = CursorUtil.getColumnIndexOrThrow(cursor, "originUrl");
            int createdAt = CursorUtil.getColumnIndexOrThrow(cursor, "createdAt");
            int title = CursorUtil.getColumnIndexOrThrow(cursor, "title");
            int desc = CursorUtil.getColumnIndexOrThrow(cursor, "desc");
            int author = CursorUtil.getColumnIndexOrThrow(cursor, "author");
            int authorAvatarUrl = CursorUtil.getColumnIndexOrThrow(cursor, "authorAvatarUrl");
            int authorId = CursorUtil.getColumnIndexOrThrow(cursor, "authorId");
            int authorProfile = CursorUtil.getColumnIndexOrThrow(cursor, "authorProfile");
            int likes = CursorUtil.getColumnIndexOrThrow(cursor, "likes");
            while (cursor.moveToNext()) {
                String key = cursor.getString(originUrl);
                // A post is stored only under a key the caller put in the map. A key with no
                // matching row keeps whatever value it already had.
                if (postsByOriginUrl.containsKey(key)) {
                    postsByOriginUrl.put(key, new PostEntity(key, cursor.getLong(createdAt),
                            cursor.isNull(title) ? null : cursor.getString(title),
                            cursor.isNull(desc) ? null : cursor.getString(desc),
                            cursor.isNull(author) ? null : cursor.getString(author),
                            cursor.isNull(authorAvatarUrl) ? null : cursor.getString(authorAvatarUrl),
                            cursor.isNull(authorId) ? null : cursor.getString(authorId),
                            cursor.isNull(authorProfile) ? null : cursor.getString(authorProfile),
                            cursor.getInt(likes)));
                }
            }
        } finally {
            cursor.close();
            query.release();
        }
    }

    /**
     * Shared by findByResourceUrl and getAllWithSavePath: it runs the query, builds one entity per
     * row, then closes the cursor and releases the query even when mapping throws.
     */
    private List<PostVariantEntity> queryVariants(RoomSQLiteQuery query) {
        database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(database, query, false, null);
        try {
            int resourceUrl = CursorUtil.getColumnIndexOrThrow(cursor, "resourceUrl");
            int originUrl = CursorUtil.getColumnIndexOrThrow(cursor, "originUrl");
            int thumbnailUrl = CursorUtil.getColumnIndexOrThrow(cursor, "thumbnailUrl");
            int parentUrl = CursorUtil.getColumnIndexOrThrow(cursor, "parentUrl");
            int mediaType = CursorUtil.getColumnIndexOrThrow(cursor, "mediaType");
            int width = CursorUtil.getColumnIndexOrThrow(cursor, "width");
            int height = CursorUtil.getColumnIndexOrThrow(cursor, "height");
            int durationMs = CursorUtil.getColumnIndexOrThrow(cursor, "durationMs");
            int savedUri = CursorUtil.getColumnIndexOrThrow(cursor, "savedUri");
            int fileSize = CursorUtil.getColumnIndexOrThrow(cursor, "fileSize");
            int createdAt = CursorUtil.getColumnIndexOrThrow(cursor, "createdAt");
            int videoId = CursorUtil.getColumnIndexOrThrow(cursor, "videoId");
            int qualityValue = CursorUtil.getColumnIndexOrThrow(cursor, "qualityValue");
            int attachAudioUrl = CursorUtil.getColumnIndexOrThrow(cursor, "attachAudioUrl");
            // The list is sized from the row count, so adding entities never makes it grow.
            ArrayList<PostVariantEntity> variants = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                // A NULL mediaType column reaches ImageTypeLookup.fromValue as an empty string,
                // since it is read as a plain string and not as a nullable one.
                String type = cursor.isNull(mediaType) ? "" : cursor.getString(mediaType);
                variants.add(new PostVariantEntity(cursor.getString(resourceUrl), cursor.getString(originUrl),
                        cursor.isNull(thumbnailUrl) ? null : cursor.getString(thumbnailUrl),
                        cursor.isNull(parentUrl) ? null : cursor.getString(parentUrl),
                        ImageTypeLookup.fromValue(type), cursor.getInt(width), cursor.getInt(height),
                        cursor.getLong(durationMs), cursor.isNull(savedUri) ? null : cursor.getString(savedUri),
                        cursor.getLong(fileSize), cursor.getLong(createdAt),
                        cursor.isNull(videoId) ? null : cursor.getString(videoId), cursor.getInt(qualityValue),
                        cursor.isNull(attachAudioUrl) ? null : cursor.getString(attachAudioUrl)));
            }
            return variants;
        } finally {
            cursor.close();
            query.release();
        }
    }

    /**
     * The shared write path for statements whose parameters are all strings. Arguments are bound
     * in order from index 1, and a null argument becomes SQL NULL. It runs as a single UPDATE or
     * DELETE in its own transaction.
     */
    private void update(String sql, String... args) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            SupportSQLiteStatement statement = database.compileStatement(sql);
            for (int i = 0; i < args.length; i++) {
                bindStringOrNull(statement, i + 1, args[i]);
            }
            statement.executeUpdateDelete();
            closeQuietly(statement);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * SupportSQLiteStatement is Closeable, and the IOException its close declares is dropped here
     * so the write can still commit.
     */
    private static void closeQuietly(SupportSQLiteStatement statement) {
        try {
            statement.close();
        } catch (IOException ignored) {
        }
    }

    /**
     * Binds SQL NULL for a null value, since bindString does not accept null.
     */
    private static void bindStringOrNull(SupportSQLiteStatement statement, int index, String value) {
        if (value == null) {
            statement.bindNull(index);
        } else {
            statement.bindString(index, value);
        }
    }
}
