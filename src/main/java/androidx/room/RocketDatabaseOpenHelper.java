// In Room's package: the open delegate reaches RoomDatabase's protected callbacks and database
// the way Room's generated delegate (an inner class of the _Impl) does.
package androidx.room;

import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.soltanor.proxy.fast.stable.database.RocketDataBase_Impl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

/**
 * Gives Room the schema callbacks for version 1 of the database behind RocketDataBase_Impl: table
 * creation, drop, open and validation. RoomOpenHelper invokes these while the database is opened.
 */
public final class RocketDatabaseOpenHelper extends RoomOpenHelper.Delegate {
    /**
     * The database whose callback list and open connection these callbacks read and set.
     */
    public final RocketDataBase_Impl database;

    @Override
    public final void createAllTables(SupportSQLiteDatabase db) {
        // The columns, NOT NULL flags and uuid primary key here must match the TableInfo built in
        // onValidateSchema, or validation fails on the next open.
        db.execSQL("CREATE TABLE IF NOT EXISTS `data_table` (`uuid` INTEGER NOT NULL, `data` TEXT NOT NULL, `times` INTEGER NOT NULL, `addTime` INTEGER NOT NULL, PRIMARY KEY(`uuid`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The fixed id together with INSERT OR REPLACE keeps a single row, so re-creating the
        // tables overwrites the stored identity hash instead of adding another row.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '0e2c610dce42e2ef74810d9ef099233b')");
    }

    @Override
    public final void dropAllTables(SupportSQLiteDatabase db) {
        // Only data_table is dropped; room_master_table stays and is rewritten by createAllTables.
        db.execSQL("DROP TABLE IF EXISTS `data_table`");
        RoomDatabase roomDatabase = this.database;
        List list = roomDatabase.mCallbacks;
        // mCallbacks is null when no callbacks were registered. Otherwise each callback runs in
        // list order, and the same pattern repeats in onCreate and onOpen.
        if (list != null) {
            int size = list.size();
            for (int i = 0; i < size; i++) {
                this.database.mCallbacks.get(i).onDestructiveMigration(db);
            }
        }
    }

    @Override
    public final void onCreate(SupportSQLiteDatabase db) {
        RoomDatabase roomDatabase = this.database;
        List list = roomDatabase.mCallbacks;
        if (list != null) {
            int size = list.size();
            for (int i = 0; i < size; i++) {
                this.database.mCallbacks.get(i).onCreate(db);
            }
        }
    }

    @Override
    public final void onOpen(SupportSQLiteDatabase db) {
        RoomDatabase roomDatabase = this.database;
        // The connection is stored before the invalidation tracker starts and before any user
        // onOpen callback runs, so both see an open database.
        roomDatabase.mDatabase = db;
        this.database.internalInitInvalidationTracker(db);
        List list = this.database.mCallbacks;
        if (list != null) {
            int size = list.size();
            for (int i = 0; i < size; i++) {
                this.database.mCallbacks.get(i).onOpen(db);
            }
        }
    }

    @Override
    public final void onPostMigrate(SupportSQLiteDatabase database) {
    }

    @Override
    public final void onPreMigrate(SupportSQLiteDatabase database) {
        // Drops Room's FTS sync triggers before any migration runs; onPostMigrate does nothing
        // afterwards.
        DBUtil.dropFtsSyncTriggers(database);
    }

    @Override
    public final RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        HashMap columnMap = new HashMap(4);
        // Arguments are name, type, not-null, primary key position and default value. uuid is key
        // position 1, the other columns 0, and none has a default.
        columnMap.put("uuid", new TableInfo.Column("uuid", "INTEGER", true, 1, null, 1));
        columnMap.put("data", new TableInfo.Column("data", "TEXT", true, 0, null, 1));
        columnMap.put("times", new TableInfo.Column("times", "INTEGER", true, 0, null, 1));
        HashMap columns = columnMap;
        columns.put("addTime", new TableInfo.Column("addTime", "INTEGER", true, 0, null, 1));
        // The two empty sets mean no foreign keys and no indices are expected. TableInfo.read
        // inspects the live table, and equals compares the two descriptions.
        TableInfo tableInfo = new TableInfo("data_table", columns, new HashSet(0), new HashSet(0));
        TableInfo read = TableInfo.read(db, "data_table");
        if (!tableInfo.equals(read)) {
            // The message lists the expected description above the found one, so a mismatch shows
            // exactly which column differs.
            return new RoomOpenHelper.ValidationResult(false, "data_table(com.soltanor.proxy.fast.stable.database.DataTable).\n Expected:\n" + tableInfo + "\n Found:\n" + read);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
    }

    public RocketDatabaseOpenHelper(RocketDataBase_Impl database) {
        // Schema version 1 is passed to RoomOpenHelper.
        super(1);
        this.database = database;
    }
}
