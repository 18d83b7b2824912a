/*
 * Supplies a concrete database: an invalidation tracker over four tables, an open helper built
 * from the configuration, empty auto-migration data, and one DAO object per accessor. Each DAO
 * getter uses double-checked locking on a volatile field. The first caller to get the object's
 * monitor creates the DAO, and every later call returns that same object without locking.
 */
package com.synerix.android.downloader.app.x.data.database.legacy;

import sqliteframework.FrameworkOpenHelper;

import room.DatabaseConfiguration;
import room.InvalidationTracker;
import room.OpenHelperCallback;

import sqlite.OpenHelperInterface;

import adapters.MigrationFactory;
import adapters.ProviderFactory;
import adapters.SpecFactory;

import schema.SchemaCallback;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import dao.LinkInfoDao;
import dao.MediaInfoDao;
import dao.PrivateLinkInfoDao;
import dao.PrivateMediaInfoDao;

import kotlinjvm.Intrinsics;

public final class MediaInfoDatabase_Impl extends MediaInfoDatabase {
    public volatile LinkInfoDao _linkInfoDao;
    public volatile MediaInfoDao _mediaInfoDao;
    public volatile PrivateLinkInfoDao _privateLinkInfoDao;
    public volatile PrivateMediaInfoDao _privateMediaInfoDao;

    @Override
    public final InvalidationTracker createInvalidationTracker() {
        // Changes are tracked for these four table names only.
        return new InvalidationTracker(this, new HashMap(0), new HashMap(0), "media_info", "private_media_info", "link_info", "private_link_info");
    }

    @Override
    public final OpenHelperInterface createOpenHelper(DatabaseConfiguration databaseConfiguration) {
        // The callback carries this database's schema callback and two fixed hash strings. The
        // helper is opened under the configured database name and wrapped by the configuration's
        // own factory.
        OpenHelperCallback openHelperCallback = new OpenHelperCallback(databaseConfiguration, new SchemaCallback(this), "27b09f6cbc646e52f28aae2d2a14966a", "5c4414d03ea4cbd4061c9377e9236182");
        Context context = databaseConfiguration.context;
        // Fails with a null-check error if the configuration has no context, before any helper is
        // built.
        Intrinsics.checkNotNullParameter(context, "context");
        return databaseConfiguration.sqliteOpenHelperFactory.create(new FrameworkOpenHelper(context, databaseConfiguration.name, openHelperCallback, false));
    }

    @Override
    public final List getAutoMigrations(LinkedHashMap map) {
        // No automatic migrations are declared, so the list is always empty whatever map is passed
        // in.
        return new ArrayList();
    }

    @Override
    public final Set getRequiredAutoMigrationSpecs() {
        return new HashSet();
    }

    @Override
    public final Map getRequiredTypeConverters() {
        // Each of the four DAO classes maps to an empty list, so none of them asks for a type
        // converter.
        HashMap hashMap = new HashMap();
        hashMap.put(PrivateMediaInfoDao.class, Collections.emptyList());
        hashMap.put(PrivateLinkInfoDao.class, Collections.emptyList());
        hashMap.put(MediaInfoDao.class, Collections.emptyList());
        hashMap.put(LinkInfoDao.class, Collections.emptyList());
        return hashMap;
    }

    @Override // com.synerix.android.downloader.app.x.data.database.legacy.MediaInfoDatabase
    public final LinkInfoDao linkInfoDao() {
        LinkInfoDao linkInfoDao;
        // Fast path: once the DAO has been published, it is returned without taking the lock.
        if (this._linkInfoDao != null) {
            return this._linkInfoDao;
        }
        // Checks again under the lock, because two threads can both see null above; only the first
        // one in creates the DAO.
        synchronized (this) {
            if (this._linkInfoDao == null) {
                this._linkInfoDao = new LinkInfoDao(this);
            }
            linkInfoDao = this._linkInfoDao;
        }
        return linkInfoDao;
    }

    @Override // com.synerix.android.downloader.app.x.data.database.legacy.MediaInfoDatabase
    public final MediaInfoDao mediaInfoDao() {
        MediaInfoDao mediaInfoDao;
        // Same lock-free fast path and locked re-check as linkInfoDao.
        if (this._mediaInfoDao != null) {
            return this._mediaInfoDao;
        }
        synchronized (this) {
            if (this._mediaInfoDao == null) {
                this._mediaInfoDao = new MediaInfoDao(this);
            }
            mediaInfoDao = this._mediaInfoDao;
        }
        return mediaInfoDao;
    }

    @Override // com.synerix.android.downloader.app.x.data.database.legacy.MediaInfoDatabase
    public final PrivateLinkInfoDao privateLinkInfoDao() {
        PrivateLinkInfoDao privateLinkInfoDao;
        if (this._privateLinkInfoDao != null) {
            return this._privateLinkInfoDao;
        }
        synchronized (this) {
            if (this._privateLinkInfoDao == null) {
                // Unlike the other DAOs, this one is built with an int argument, and its database
                // and providerFactory fields are then set by hand.
                PrivateLinkInfoDao privateLinkInfoDao2 = new PrivateLinkInfoDao(0);
                privateLinkInfoDao2.database = this;
                new MigrationFactory(this, 13);
                new SpecFactory(this, 7);
                new SpecFactory(this, 8);
                privateLinkInfoDao2.providerFactory = new ProviderFactory(this, 16);
                // The volatile field is written only after the DAO is fully set up, so a thread on
                // the lock-free fast path never sees a half-initialized DAO.
                this._privateLinkInfoDao = privateLinkInfoDao2;
            }
            privateLinkInfoDao = this._privateLinkInfoDao;
        }
        return privateLinkInfoDao;
    }

    @Override // com.synerix.android.downloader.app.x.data.database.legacy.MediaInfoDatabase
    public final PrivateMediaInfoDao privateMediaInfoDao() {
        PrivateMediaInfoDao privateMediaInfoDao;
        if (this._privateMediaInfoDao != null) {
            return this._privateMediaInfoDao;
        }
        synchronized (this) {
            // Created only once under the lock, as with the other DAOs.
            if (this._privateMediaInfoDao == null) {
                this._privateMediaInfoDao = new PrivateMediaInfoDao(this);
            }
            privateMediaInfoDao = this._privateMediaInfoDao;
        }
        return privateMediaInfoDao;
    }
}
