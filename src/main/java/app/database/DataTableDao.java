/*
 * Reads and writes data_table rows through Room. The RoomDatabase constructor builds three
 * adapters over one database. insert and update both go through the insertion adapter and
 * deleteAll through the delete adapter, each inside its own transaction. getAll maps a query
 * cursor to DataTable objects. Every method casts the Object fields to Room types, so it needs an
 * instance built by that constructor.
 */
package app.database;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import anim.value.ListValueProvider;
import anim.value.TypedValueProvider;

import app.core.EntityInsertAdapter;

import java.util.ArrayList;
import java.util.List;

public final class DataTableDao {
    /**
     * Typed Object so that the second constructor can put value providers into the same four
     * slots.
     */
    public final Object database;
    public final Object insertAdapter;
    public final Object deleteAdapter;
    public final Object updateAdapter;


    public DataTableDao(RoomDatabase database) {
        this.database = database;
        insertAdapter = new EntityInsertAdapter(this, database, 3);
        // Kind 0 makes EntityWriteAdapter delete by uuid; kind 1 makes it rewrite every data_table
        // column.
        this.deleteAdapter = new EntityWriteAdapter(this, database, 0);
        this.updateAdapter = new EntityWriteAdapter(this, database, 1);
    }

    public DataTableDao(TypedValueProvider typedValueProvider, TypedValueProvider otherTypedValueProvider, ListValueProvider listValueProvider, ListValueProvider otherListValueProvider) {
        this.database = typedValueProvider;
        this.insertAdapter = otherTypedValueProvider;
        this.deleteAdapter = listValueProvider;
        this.updateAdapter = otherListValueProvider;
    }


    /**
     * setTransactionSuccessful is reached only if the insert does not throw. Otherwise
     * endTransaction rolls the change back and the exception propagates to the caller.
     */
    public final void insert(DataTable entity) {
        ((RoomDatabase) this.database).assertNotSuspendingTransaction();
        ((RoomDatabase) this.database).beginTransaction();
        try {
            ((EntityInsertionAdapter)this.insertAdapter).insert(entity);
            ((RoomDatabase) this.database).setTransactionSuccessful();
        } finally {
            ((RoomDatabase) this.database).endTransaction();
        }
    }

    public final List<DataTable> getAll() {
        // The query takes no bind arguments. Columns come back in uuid, data, times, addTime
        // order, which is the index order read below.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT `data_table`.`uuid` AS `uuid`, `data_table`.`data` AS `data`, `data_table`.`times` AS `times`, `data_table`.`addTime` AS `addTime` FROM 'data_table'", 0);
        ((RoomDatabase) this.database).assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query((RoomDatabase) this.database, query, false, null);
        try {
            int count = cursor.getCount();
            // The list is presized to the row count; an empty table gives an empty list.
            ArrayList rows = new ArrayList(count);
            while (cursor.moveToNext()) {
                DataTable entry = new DataTable(cursor.getLong(0), cursor.isNull(1) ? null : cursor.getString(1), cursor.getInt(2), cursor.getLong(3));
                rows.add(entry);
            }
            return rows;
        } finally {
            // The cursor is closed and the pooled query released even when mapping a row throws.
            cursor.close();
            query.release();
        }
    }

    /**
     * Saves the changed row (matched by uuid) in its own transaction. Its senders remove the rows
     * before the post, so the retry bump writes the row back (INSERT OR REPLACE) rather than
     * updating a row that is gone: a failed post keeps its rows for the next batch.
     */
    public final void update(DataTable entity) {
        ((RoomDatabase) this.database).assertNotSuspendingTransaction();
        ((RoomDatabase) this.database).beginTransaction();
        try {
            ((EntityInsertionAdapter) this.insertAdapter).insert(entity);
            ((RoomDatabase) this.database).setTransactionSuccessful();
        } finally {
            ((RoomDatabase) this.database).endTransaction();
        }
    }

    /**
     * handleMultiple binds and runs the uuid delete once per element, all inside one transaction.
     * An empty list changes nothing, and a uuid with no row deletes nothing.
     */
    public final void deleteAll(List list) {
        ((RoomDatabase) this.database).assertNotSuspendingTransaction();
        ((RoomDatabase) this.database).beginTransaction();
        try {
            ((EntityDeletionOrUpdateAdapter)this.deleteAdapter).handleMultiple(list);
            ((RoomDatabase) this.database).setTransactionSuccessful();
        } finally {
            ((RoomDatabase) this.database).endTransaction();
        }
    }
}
