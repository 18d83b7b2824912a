/*
 * Declares four DAO accessors, which MediaInfoDatabase_Impl implements. It also holds a static
 * ExecutorPool created with 7 and a volatile static field that can hold a MediaInfoDatabase
 * instance.
 */
package com.synerix.android.downloader.app.x.data.database.legacy;

import room.DatabaseBase;

import common.ExecutorPool;

import dao.LinkInfoDao;
import dao.MediaInfoDao;
import dao.PrivateLinkInfoDao;
import dao.PrivateMediaInfoDao;

public abstract class MediaInfoDatabase extends DatabaseBase {
    public static final ExecutorPool executorPool = new ExecutorPool(7);
    public static volatile MediaInfoDatabase instance;

    public abstract LinkInfoDao linkInfoDao();

    public abstract MediaInfoDao mediaInfoDao();

    public abstract PrivateLinkInfoDao privateLinkInfoDao();

    public abstract PrivateMediaInfoDao privateMediaInfoDao();
}
