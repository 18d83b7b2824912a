/*
 * Concrete purchase database. It tracks invalidation of the purchase_history table and builds the
 * open helper from the given configuration and a PurchaseOpenDelegateFactory. It declares no
 * migrations, migration specs or type converters. The DAO is created on first request with
 * double-checked locking, so every caller shares one instance.
 */
package com.synerix.android.purchase2.db;

import android.content.Context;

import dao.PurchaseDao;

import daofactory.PurchaseDaoFactory;

import database.DatabaseConfiguration;
import database.InvalidationTracker;
import database.OpenHelperCallback;

import helperconfig.HelperConfiguration;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import opendelegate.PurchaseOpenDelegateFactory;

import sqlitehelper.OpenHelper;

import support.Intrinsics;

public final class PurchaseDatabase_Impl extends PurchaseDatabase {
    public volatile PurchaseDao purchaseDao;

    @Override
    public final InvalidationTracker createInvalidationTracker() {
        // Two empty maps and the single table name purchase_history are passed to the tracker.
        return new InvalidationTracker(this, new HashMap(0), new HashMap(0), "purchase_history");
    }

    @Override
    public final OpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        OpenHelperCallback callback = new OpenHelperCallback(configuration, new PurchaseOpenDelegateFactory(this), "b897b4db29e1cbe67cd8403c1119fd0e", "7859a2ade197124998c7edb6eefda141");
        Context context = configuration.context;
        Intrinsics.checkNotNullParameter(context, "context");
        // The helper factory from the configuration receives the context, the database name and
        // the callback.
        return configuration.helperFactory.create(new HelperConfiguration(context, configuration.name, callback, false));
    }

    @Override
    public final List createMigrations(LinkedHashMap linkedHashMap) {
        // The map passed in is ignored and no migrations are returned.
        return new ArrayList();
    }

    @Override
    public final Set requiredMigrationSpecs() {
        return new HashSet();
    }

    @Override
    public final Map requiredTypeConverters() {
        HashMap map = new HashMap();
        // PurchaseDao is registered with an empty list, so it needs no type converters.
        map.put(PurchaseDao.class, Collections.emptyList());
        return map;
    }

    @Override
    public final PurchaseDao purchaseDao() {
        // Fast path: once set, the volatile field is returned without taking the lock.
        if (this.purchaseDao != null) {
            return this.purchaseDao;
        }
        PurchaseDao purchaseDao;
        synchronized (this) {
            // Rechecking under the lock makes two threads that both passed the first check create
            // only one DAO.
            if (this.purchaseDao == null) {
                PurchaseDao dao = new PurchaseDao();
                dao.database = this;
                dao.insertionAdapter = new PurchaseDaoFactory(this, 9);
                // The DAO is published only after its database and adapter are set, so readers
                // never see it half set up.
                this.purchaseDao = dao;
            }
            purchaseDao = this.purchaseDao;
        }
        return purchaseDao;
    }
}
