// Stand-in for the VPN core's key-value database implementation (the module is not served): the
// Room database whose KeyValuePair table the app's androidx.room.PublicDatabaseOpenCallback
// creates, opens and checks. Nothing in the app opens this store.
package com.github.shadowsocks.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.PublicDatabaseOpenCallback;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;

public final class PublicDatabase_Impl extends RoomDatabase {
    private static final String IDENTITY_HASH = "f1aab1fb633378621635c344dbc8ac7b";

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        SupportSQLiteOpenHelper.Callback callback = new RoomOpenHelper(configuration,
                new PublicDatabaseOpenCallback(this), IDENTITY_HASH, IDENTITY_HASH);
        return configuration.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name).callback(callback).build());
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        return new InvalidationTracker(this, new HashMap<>(0), new HashMap<>(0), "KeyValuePair");
    }

    @Override
    public void clearAllTables() {
        getOpenHelper().getWritableDatabase().execSQL("DELETE FROM `KeyValuePair`");
    }
}
