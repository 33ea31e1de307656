package com.soltanor.proxy.fast.stable.database;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import d2.ServiceHandle;

import app.database.DataTable;
import app.database.DataTableDao;

import app.proxy.support.AppLambdas;

import y0.AppGlobals;

import z2.ServiceLocator;

/**
 * Room database with one entity table at version 1 and no exported schema. Any schema change needs
 * a version bump and a migration.
 */
@Database(entities = DataTable.class, version = 1, exportSchema = false)
public abstract class RocketDataBase extends RoomDatabase {
    public static final AppGlobals config = new AppGlobals(null, 13);
    public static final ServiceHandle defaultString = (ServiceHandle) ServiceLocator.lazy(AppLambdas.INSTANCE_INITIALIZER);

    public abstract DataTableDao dataDao();
}
