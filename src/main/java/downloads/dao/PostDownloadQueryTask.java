/*
 * Runs a prepared Room query for a post download DAO in one of two modes chosen by kind. Kind 0
 * reads the first column of each row into a string list; any other kind reads full post-variant
 * rows inside a transaction, first gathering their origin URLs, asking the DAO to fetch the
 * matching posts into a map, then pairing each variant with its post. The query is released only
 * when the task is finalized, so call can run more than once on the same query.
 */
package downloads.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import app.ui4.ComposeUiHelpers;
import app.support2.AppHelpersKt;
import app.util3.ImageTypeLookup;

import androidx.collection.ArrayMap;

import com.synerix.android.downloader.scaffold.common.data.database.PostDownloadDatabase_Impl;

import data.post.PostEntity;
import data.post.PostVariantEntity;
import data.post.PostVariantWithPostInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class PostDownloadQueryTask implements Callable {
    public final int kind;
    public final PostDownloadDao dao;
    public final RoomSQLiteQuery query;

    public PostDownloadQueryTask(PostDownloadDao postDownloadDao, RoomSQLiteQuery roomSQLiteQuery, int kind) {
        this.kind = kind;
        this.dao = postDownloadDao;
        this.query = roomSQLiteQuery;
    }

    @Override
    public final void finalize() {
        // Releasing here rather than in call keeps the query and its bound arguments usable for
        // every call made before the task is collected.
        this.query.release();
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        switch (this.kind) {
            case 0:
                RoomDatabase database = (PostDownloadDatabase_Impl) this.dao.database;
                Cursor cursor = AppHelpersKt.query(database, this.query, false);
                try {
                    // Sized from the row count so the list does not grow while filling.
                    ArrayList results = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        // Only column 0 is read; any further columns in the result are ignored.
                        results.add(cursor.getString(0));
                    }
                    return results;
                } finally {
                    // Closing in finally frees the cursor even when a read throws.
                    cursor.close();
                }
            default:
                RoomDatabase transactionDatabase = (PostDownloadDatabase_Impl) this.dao.database;
                // The transaction spans both the variant query and fetchPosts, so the posts looked
                // up belong to the same database state as the variant rows read.
                transactionDatabase.beginTransaction();
                try {
                    Cursor variantCursor = AppHelpersKt.query(transactionDatabase, this.query, true);
                    try {
                        // Each index lookup throws if the column is absent, so a schema mismatch
                        // fails before any row is read.
                        int resourceUrlIndex = ComposeUiHelpers.getColumnIndexOrThrow(variantCursor, "resourceUrl");
                        int originUrlIndex = ComposeUiHelpers.getColumnIndexOrThrow(variantCursor, "originUrl");
                        int thumbnailUrlIndex = ComposeUiHelpers.getColumnIndexOrThrow(variantCursor, "thumbnailUrl");
                        int parentUrlIndex = ComposeUiHelpers.getColumnIndexOrThrow(variantCursor, "parentUrl");
                        int mediaTypeIndex = ComposeUiHelpers.getColumnIndexOrThrow(variantCursor, "mediaType");
                        int widthIndex = ComposeUiHelpers.getColumnIndexOrThrow(variantCursor, "width");
                        int heightIndex = ComposeUiHelpers.getColumnIndexOrThrow(variantCursor, "height");
                        int durationMsIndex = ComposeUiHelpers.getColumnIndexOrThrow(variantCursor, "durationMs");
                        int savedUriIndex = ComposeUiHelpers.getColumnIndexOrThrow(variantCursor, "savedUri");
                        int fileSizeIndex = ComposeUiHelpers.getColumnIndexOrThrow(variantCursor, "fileSize");
                        int createdAtIndex = ComposeUiHelpers.getColumnIndexOrThrow(variantCursor, "createdAt");
                        int videoIdIndex = ComposeUiHelpers.getColumnIndexOrThrow(variantCursor, "videoId");
                        int qualityValueIndex = ComposeUiHelpers.getColumnIndexOrThrow(variantCursor, "qualityValue");
                        int attachAudioUrlIndex = ComposeUiHelpers.getColumnIndexOrThrow(variantCursor, "attachAudioUrl");
                        // Keyed by origin URL with null values; several variants of one post share
                        // a single key, so each origin URL appears once in what fetchPosts
                        // receives.
                        ArrayMap postsByOriginUrl = new ArrayMap(0);
                        while (variantCursor.moveToNext()) {
                            postsByOriginUrl.put(variantCursor.getString(originUrlIndex), null);
                        }
                        // Rewinding to -1 makes the second loop's first moveToNext land on row 0
                        // again; without it the loop would see no rows.
                        variantCursor.moveToPosition(-1);
                        this.dao.fetchPosts(postsByOriginUrl);
                        ArrayList variants = new ArrayList(variantCursor.getCount());
                        while (variantCursor.moveToNext()) {
                            String resourceUrl = variantCursor.getString(resourceUrlIndex);
                            String originUrl = variantCursor.getString(originUrlIndex);
                            // Nullable text columns are tested with isNull and mapped to a Java
                            // null.
                            String thumbnailUrl = variantCursor.isNull(thumbnailUrlIndex) ? null : variantCursor.getString(thumbnailUrlIndex);
                            String parentUrl = variantCursor.isNull(parentUrlIndex) ? null : variantCursor.getString(parentUrlIndex);
                            String mediaType = variantCursor.getString(mediaTypeIndex);
                            List mediaTypes = ImageTypeLookup.VALUES;
                            // A null media type is turned into the empty string before
                            // ImageTypeLookup.fromValue converts it.
                            if (mediaType == null) {
                                mediaType = "";
                            }
                            // The post is looked up by this row's origin URL after fetchPosts has
                            // run; an origin with no entity in the map yields a null post.
                            variants.add(new PostVariantWithPostInfo(new PostVariantEntity(resourceUrl, originUrl, thumbnailUrl, parentUrl, ImageTypeLookup.fromValue(mediaType), variantCursor.getInt(widthIndex), variantCursor.getInt(heightIndex), variantCursor.getLong(durationMsIndex), variantCursor.isNull(savedUriIndex) ? null : variantCursor.getString(savedUriIndex), variantCursor.getLong(fileSizeIndex), variantCursor.getLong(createdAtIndex), variantCursor.isNull(videoIdIndex) ? null : variantCursor.getString(videoIdIndex), variantCursor.getInt(qualityValueIndex), variantCursor.isNull(attachAudioUrlIndex) ? null : variantCursor.getString(attachAudioUrlIndex)), (PostEntity) postsByOriginUrl.get(variantCursor.getString(originUrlIndex))));
                        }
                        // Marking success before the finally blocks lets endTransaction commit; an
                        // exception skips this line, so the transaction ends without being marked
                        // successful.
                        transactionDatabase.setTransactionSuccessful();
                        return variants;
                    } finally {
                        // The cursor is closed in the inner finally, before the outer finally ends
                        // the transaction.
                        variantCursor.close();
                    }
                } finally {
                    transactionDatabase.endTransaction();
                }
        }
    }
}
