/*
 * Declares the Room database for the DataTable entity at schema version 1 and hands out its DAO;
 * config.dataDao() forces lazyInstance on first call and asks that shared database for its DAO.
 */
package com.soltanor.proxy.fast.stable.database;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import kotlin.Lazy;

import app.database.DataTable;
import app.database.DataTableDao;

import app.proxy.support.LazyInitializers;


import kotlin.LazyKt;

@Database(entities = DataTable.class, version = 1, exportSchema = false)
public abstract class RocketDataBase extends RoomDatabase {
    public static final Companion config = new Companion();
    /**
     * Kotlin's lazy is synchronized by default, so concurrent first calls get one instance.
     */
    public static final Lazy lazyInstance = LazyKt.lazy(LazyInitializers.ROCKET_DATABASE);

    public abstract DataTableDao dataDao();

    /** The DAO of the app's one database (built on first use). */
    public static final class Companion {
        public final DataTableDao dataDao() {
            return ((RocketDataBase) lazyInstance.getValue()).dataDao();
        }
    }
}
