// In Room's package: the open delegate reaches RoomDatabase's protected callbacks and database
// the way Room's generated delegate (an inner class of the _Impl) does.
package androidx.room;

import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.github.shadowsocks.database.PublicDatabase_Impl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

/**
 * Supplies the schema-specific steps that RoomOpenHelper calls while opening the database:
 * creating or dropping the KeyValuePair table, relaying lifecycle events to the database's
 * registered callbacks, and checking that the stored table still has the expected shape.
 */
public final class PublicDatabaseOpenCallback extends RoomOpenHelper.Delegate {
    /**
     * The database whose mCallbacks list is notified and whose mDatabase is set on open.
     */
    public final PublicDatabase_Impl database;

    @Override
    public final void createAllTables(SupportSQLiteDatabase supportSQLiteDatabase) {
        supportSQLiteDatabase.execSQL(
                "CREATE TABLE IF NOT EXISTS `KeyValuePair` (`key` TEXT NOT NULL, `valueType` INTEGER NOT NULL, `value` BLOB NOT NULL, PRIMARY KEY(`key`))");
        // room_master_table keeps the schema identity hash, which RoomOpenHelper compares on later
        // opens to detect a schema change.
        supportSQLiteDatabase.execSQL(
                "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on a fixed id keeps the table at one row even if creation runs again.
        supportSQLiteDatabase.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'f1aab1fb633378621635c344dbc8ac7b')");
    }

    @Override
    public final void dropAllTables(SupportSQLiteDatabase supportSQLiteDatabase) {
        // Only the KeyValuePair table is dropped here; after that, every registered callback is
        // told that a destructive migration happened.
        supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `KeyValuePair`");
        PublicDatabase_Impl publicDatabase_Impl = this.database;
        List mCallbacks = publicDatabase_Impl.mCallbacks;
        // A null callback list means none were registered, so nothing is notified.
        if (mCallbacks != null) {
            int size = mCallbacks.size();
            for (int i = 0; i < size; i++) {
                this.database.mCallbacks.get(i).onDestructiveMigration(supportSQLiteDatabase);
            }
        }
    }

    @Override
    public final void onCreate(SupportSQLiteDatabase supportSQLiteDatabase) {
        PublicDatabase_Impl publicDatabase_Impl = this.database;
        List mCallbacks = publicDatabase_Impl.mCallbacks;
        if (mCallbacks != null) {
            int size = mCallbacks.size();
            for (int i = 0; i < size; i++) {
                this.database.mCallbacks.get(i).onCreate(supportSQLiteDatabase);
            }
        }
    }

    @Override
    public final void onOpen(SupportSQLiteDatabase supportSQLiteDatabase) {
        PublicDatabase_Impl publicDatabase_Impl = this.database;
        // mDatabase is set before invalidation tracking starts and before callbacks run, so both
        // see the database that was just opened.
        publicDatabase_Impl.mDatabase = supportSQLiteDatabase;
        this.database.internalInitInvalidationTracker(supportSQLiteDatabase);
        List mCallbacks = this.database.mCallbacks;
        if (mCallbacks != null) {
            int size = mCallbacks.size();
            for (int i = 0; i < size; i++) {
                this.database.mCallbacks.get(i).onOpen(supportSQLiteDatabase);
            }
        }
    }

    @Override
    public final void onPostMigrate(SupportSQLiteDatabase supportSQLiteDatabase) {
    }

    @Override
    public final void onPreMigrate(SupportSQLiteDatabase supportSQLiteDatabase) {
        // FTS sync triggers are dropped before any migration runs.
        DBUtil.dropFtsSyncTriggers(supportSQLiteDatabase);
    }

    @Override
    public final RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase supportSQLiteDatabase) {
        // Builds the expected table: three non-null columns, with key as primary key position 1,
        // and no foreign keys or indices.
        HashMap hashMap = new HashMap(3);
        hashMap.put("key", new TableInfo.Column("key", "TEXT", true, 1, null, 1));
        hashMap.put("valueType", new TableInfo.Column("valueType", "INTEGER", true, 0, null, 1));
        hashMap.put("value", new TableInfo.Column("value", "BLOB", true, 0, null, 1));
        HashSet hashSet = new HashSet(0);
        HashSet hashSet2 = new HashSet(0);
        TableInfo tableInfo = new TableInfo("KeyValuePair", hashMap, hashSet, hashSet2);
        TableInfo found = TableInfo.read(supportSQLiteDatabase, "KeyValuePair");
        // TableInfo equality compares name, columns, foreign keys and indices with what is
        // actually stored; on a mismatch the message shows both forms.
        if (tableInfo.equals(found)) {
            return new RoomOpenHelper.ValidationResult(true, null);
        }
        return new RoomOpenHelper.ValidationResult(false, "KeyValuePair(com.github.shadowsocks.database.KeyValuePair).\n Expected:\n" + tableInfo + "\n Found:\n" + found);
    }

    public PublicDatabaseOpenCallback(PublicDatabase_Impl publicDatabase_Impl) {
        // Passes 3 to Delegate as the schema version this delegate describes.
        super(3);
        this.database = publicDatabase_Impl;
    }
}
