/*
 * Database exposing one DAO, with a volatile static instance field and a shared lock kept on the
 * class.
 */
package com.synerix.android.purchase2.db;

import dao.PurchaseDao;

import database.BaseDatabase;

import sync.SyncLock;

public abstract class PurchaseDatabase extends BaseDatabase {
    public static volatile PurchaseDatabase instance;
    public static final SyncLock lock = new SyncLock();

    public abstract PurchaseDao purchaseDao();
}
