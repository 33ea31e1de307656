/*
 * Reads and writes Profile rows through a Room database. insert runs the insertion adapter inside
 * a transaction, while getById and getAll run SELECT queries and copy each cursor column into a
 * Profile field. Both readers look up all twenty column indexes by name before moving the cursor,
 * so a missing column throws before any row is read. The methods cast db to RoomDatabase and
 * insertAdapter to EntityInsertionAdapter, so those fields must hold those types when the methods
 * are called.
 */
package app.core;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import app.database.EntityWriteAdapter;

import anim.value.ListValueProvider;
import anim.value.TypedValueProvider;

import com.github.shadowsocks.database.Profile;

import java.util.ArrayList;
import java.util.List;

/**
 * Room-style access to the `Profile` table, reading rows into Profile objects.
 */
public final class ProfileDao {
    /**
     * Fields are typed Object so that either constructor can fill them.
     */
    public final Object db;
    public final Object insertAdapter;
    public final Object updateAdapter;
    public final Object deleteQuery;
    public final Object clearQuery;

    /**
     * All four helpers are bound to the same RoomDatabase that is stored in db.
     */
    public ProfileDao(RoomDatabase db) {
        this.db = db;
        this.insertAdapter = new EntityInsertAdapter(this, db, 2);
        this.updateAdapter = new EntityWriteAdapter(this, db, 2);
        this.deleteQuery = new ProfileStatement(db, 0);
        this.clearQuery = new ProfileStatement(db, 1);
    }

    /**
     * Stores the given providers unchanged; no adapters or statements are built.
     */
    public ProfileDao(TypedValueProvider db, ListValueProvider insertAdapter,
            ListValueProvider updateAdapter, ListValueProvider deleteQuery, ListValueProvider clearQuery) {
        this.db = db;
        this.insertAdapter = insertAdapter;
        this.updateAdapter = updateAdapter;
        this.deleteQuery = deleteQuery;
        this.clearQuery = clearQuery;
    }

    /**
     * Guards against running this blocking call inside a suspending transaction, then wraps the
     * insert in its own transaction.
     */
    public final long insert(Profile profile) {
        ((RoomDatabase) this.db).assertNotSuspendingTransaction();
        ((RoomDatabase) this.db).beginTransaction();
        try {
            // Returns the row id that the adapter reports for the inserted profile.
            long insertAndReturnId = ((EntityInsertionAdapter) this.insertAdapter).insertAndReturnId(profile);
            ((RoomDatabase) this.db).setTransactionSuccessful();
            // If the insert throws, setTransactionSuccessful is skipped, so endTransaction rolls
            // the write back.
            return insertAndReturnId;
        } finally {
            ((RoomDatabase) this.db).endTransaction();
        }
    }

    public final Profile getById(long id) {
        // The second argument is the bind-argument count, and it matches the single placeholder.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM `Profile` WHERE `id` = ?",
                1);
        // SQLite bind positions are 1-based, so the id goes to position 1.
        acquire.bindLong(1, id);
        ((RoomDatabase) this.db).assertNotSuspendingTransaction();
        // false and null ask for no copied cursor and no cancellation signal.
        Cursor cursor = DBUtil.query((RoomDatabase) this.db, acquire, false, null);
        try {
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            int hostIndex = CursorUtil.getColumnIndexOrThrow(cursor, "host");
            int remotePortIndex = CursorUtil.getColumnIndexOrThrow(cursor, "remotePort");
            int passwordIndex = CursorUtil.getColumnIndexOrThrow(cursor, "password");
            int methodIndex = CursorUtil.getColumnIndexOrThrow(cursor, "method");
            int routeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "route");
            int remoteDnsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "remoteDns");
            int proxyAppsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "proxyApps");
            int bypassIndex = CursorUtil.getColumnIndexOrThrow(cursor, "bypass");
            int udpdnsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "udpdns");
            int ipv6Index = CursorUtil.getColumnIndexOrThrow(cursor, "ipv6");
            int meteredIndex = CursorUtil.getColumnIndexOrThrow(cursor, "metered");
            int individualIndex = CursorUtil.getColumnIndexOrThrow(cursor, "individual");
            int pluginIndex = CursorUtil.getColumnIndexOrThrow(cursor, "plugin");
            int udpFallbackIndex = CursorUtil.getColumnIndexOrThrow(cursor, "udpFallback");
            int subscriptionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "subscription");
            int txIndex = CursorUtil.getColumnIndexOrThrow(cursor, "tx");
            int rxIndex = CursorUtil.getColumnIndexOrThrow(cursor, "rx");
            int userOrderIndex = CursorUtil.getColumnIndexOrThrow(cursor, "userOrder");
            // Only the first row is mapped; if no row matches, null is returned.
            Profile profile = null;
            if (cursor.moveToFirst()) {
                profile = new Profile();
                profile.id = cursor.getLong(idIndex);
                // Text columns are checked with isNull first, so SQL NULL becomes Java null.
                profile.name = cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex);
                profile.setHost(cursor.isNull(hostIndex) ? null : cursor.getString(hostIndex));
                profile.remotePort = cursor.getInt(remotePortIndex);
                profile.setPassword(cursor.isNull(passwordIndex) ? null : cursor.getString(passwordIndex));
                profile.setMethod(cursor.isNull(methodIndex) ? null : cursor.getString(methodIndex));
                profile.setRoute(cursor.isNull(routeIndex) ? null : cursor.getString(routeIndex));
                profile.setRemoteDns(cursor.isNull(remoteDnsIndex) ? null : cursor.getString(remoteDnsIndex));
                // Booleans are stored as integers, and any nonzero value reads as true; for
                // example, 2 gives true and 0 gives false.
                profile.proxyApps = cursor.getInt(proxyAppsIndex) != 0;
                profile.bypass = cursor.getInt(bypassIndex) != 0;
                profile.udpdns = cursor.getInt(udpdnsIndex) != 0;
                profile.ipv6 = cursor.getInt(ipv6Index) != 0;
                profile.metered = cursor.getInt(meteredIndex) != 0;
                profile.setIndividual(cursor.isNull(individualIndex) ? null : cursor.getString(individualIndex));
                profile.plugin = cursor.isNull(pluginIndex) ? null : cursor.getString(pluginIndex);
                // udpFallback is a nullable Long, so NULL stays null instead of being read as a
                // number.
                profile.udpFallback = cursor.isNull(udpFallbackIndex) ? null : Long.valueOf(cursor.getLong(udpFallbackIndex));
                // The subscription status is stored as an integer code and turned back into a
                // status through Profile.SubscriptionStatus.of.
                profile.setSubscription(Profile.SubscriptionStatus.of(cursor.getInt(subscriptionIndex)));
                profile.tx = cursor.getLong(txIndex);
                profile.rx = cursor.getLong(rxIndex);
                profile.userOrder = cursor.getLong(userOrderIndex);
            }
            // The finally block still closes the cursor and releases the pooled query if mapping
            // throws.
            return profile;
        } finally {
            cursor.close();
            acquire.release();
        }
    }

    /**
     * Maps every row with the same rules as getById; an empty table yields an empty list, not
     * null.
     */
    public final List getAll() {
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM `Profile`", 0);
        ((RoomDatabase) this.db).assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query((RoomDatabase) this.db, acquire, false, null);
        try {
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            int hostIndex = CursorUtil.getColumnIndexOrThrow(cursor, "host");
            int remotePortIndex = CursorUtil.getColumnIndexOrThrow(cursor, "remotePort");
            int passwordIndex = CursorUtil.getColumnIndexOrThrow(cursor, "password");
            int methodIndex = CursorUtil.getColumnIndexOrThrow(cursor, "method");
            int routeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "route");
            int remoteDnsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "remoteDns");
            int proxyAppsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "proxyApps");
            int bypassIndex = CursorUtil.getColumnIndexOrThrow(cursor, "bypass");
            int udpdnsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "udpdns");
            int ipv6Index = CursorUtil.getColumnIndexOrThrow(cursor, "ipv6");
            int meteredIndex = CursorUtil.getColumnIndexOrThrow(cursor, "metered");
            int individualIndex = CursorUtil.getColumnIndexOrThrow(cursor, "individual");
            int pluginIndex = CursorUtil.getColumnIndexOrThrow(cursor, "plugin");
            int udpFallbackIndex = CursorUtil.getColumnIndexOrThrow(cursor, "udpFallback");
            int subscriptionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "subscription");
            int txIndex = CursorUtil.getColumnIndexOrThrow(cursor, "tx");
            int rxIndex = CursorUtil.getColumnIndexOrThrow(cursor, "rx");
            int userOrderIndex = CursorUtil.getColumnIndexOrThrow(cursor, "userOrder");
            // The row count presizes the list so it does not grow while adding.
            ArrayList arrayList = new ArrayList(cursor.getCount());
            // The cursor starts before the first row, so the first moveToNext lands on row one.
            while (cursor.moveToNext()) {
                Profile profile = new Profile();
                profile.id = cursor.getLong(idIndex);
                profile.name = cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex);
                profile.setHost(cursor.isNull(hostIndex) ? null : cursor.getString(hostIndex));
                profile.remotePort = cursor.getInt(remotePortIndex);
                profile.setPassword(cursor.isNull(passwordIndex) ? null : cursor.getString(passwordIndex));
                profile.setMethod(cursor.isNull(methodIndex) ? null : cursor.getString(methodIndex));
                profile.setRoute(cursor.isNull(routeIndex) ? null : cursor.getString(routeIndex));
                profile.setRemoteDns(cursor.isNull(remoteDnsIndex) ? null : cursor.getString(remoteDnsIndex));
                // Starts true and is cleared only for 0, which gives the same result as getInt !=
                // 0 used for the other flags.
                boolean metered = true;
                profile.proxyApps = cursor.getInt(proxyAppsIndex) != 0;
                profile.bypass = cursor.getInt(bypassIndex) != 0;
                profile.udpdns = cursor.getInt(udpdnsIndex) != 0;
                profile.ipv6 = cursor.getInt(ipv6Index) != 0;
                if (cursor.getInt(meteredIndex) == 0) {
                    metered = false;
                }
                profile.metered = metered;
                profile.setIndividual(cursor.isNull(individualIndex) ? null : cursor.getString(individualIndex));
                profile.plugin = cursor.isNull(pluginIndex) ? null : cursor.getString(pluginIndex);
                profile.udpFallback = cursor.isNull(udpFallbackIndex) ? null : Long.valueOf(cursor.getLong(udpFallbackIndex));
                profile.setSubscription(Profile.SubscriptionStatus.of(cursor.getInt(subscriptionIndex)));
                profile.tx = cursor.getLong(txIndex);
                profile.rx = cursor.getLong(rxIndex);
                profile.userOrder = cursor.getLong(userOrderIndex);
                // Rows are added in cursor order; the query has no ORDER BY.
                arrayList.add(profile);
            }
            return arrayList;
        } finally {
            // The cursor is closed before the query is released back to the pool.
            cursor.close();
            acquire.release();
        }
    }
}
