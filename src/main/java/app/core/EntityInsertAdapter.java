/*
 * Builds and fills Room's insert statements for two entity types, picked by the kind given at
 * construction. createQuery supplies the SQL, and bind writes one entity's fields into its
 * placeholders in the same column order, so the two methods must change together. Any kind other
 * than 2 takes the data_table branch in both methods.
 */
package app.core;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.github.shadowsocks.database.Profile;

import app.database.DataTable;

/**
 * Room insert adapter for two tables, chosen by kind: 2 the VPN profiles (`Profile`, a new id when
 * the profile has none), 3 the stored tracking events (`data_table`, a row with the same uuid is
 * replaced).
 */
public final class EntityInsertAdapter extends EntityInsertionAdapter {
    public final Object owner;
    public final int kind;

    public EntityInsertAdapter(Object owner, RoomDatabase database, int kind) {
        super(database);
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final String createQuery() {
        switch (this.kind) {
            case 2:
                // nullif turns a bound id of 0 into NULL, so with id 0 the database picks the id.
                // A nonzero id already in the table makes the insert abort.
                return "INSERT OR ABORT INTO `Profile` (`id`,`name`,`host`,`remotePort`,`password`,`method`,`route`,`remoteDns`,`proxyApps`,`bypass`,`udpdns`,`ipv6`,`metered`,`individual`,`plugin`,`udpFallback`,`subscription`,`tx`,`rx`,`userOrder`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            default:
                return "INSERT OR REPLACE INTO `data_table` (`uuid`,`data`,`times`,`addTime`) VALUES (?,?,?,?)";
        }
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object entity) {
        switch (this.kind) {
            // Indexes are 1-based and follow the column list of createQuery: index 1 is id and 20
            // is userOrder.
            case 2: {
                Profile profile = (Profile) entity;
                statement.bindLong(1, profile.id);
                bindText(statement, 2, profile.name);
                bindText(statement, 3, profile.host);
                statement.bindLong(4, profile.remotePort);
                bindText(statement, 5, profile.password);
                bindText(statement, 6, profile.method);
                bindText(statement, 7, profile.route);
                bindText(statement, 8, profile.remoteDns);
                // Booleans are stored as 1 or 0.
                statement.bindLong(9, profile.proxyApps ? 1 : 0);
                statement.bindLong(10, profile.bypass ? 1 : 0);
                statement.bindLong(11, profile.udpdns ? 1 : 0);
                statement.bindLong(12, profile.ipv6 ? 1 : 0);
                statement.bindLong(13, profile.metered ? 1 : 0);
                bindText(statement, 14, profile.individual);
                bindText(statement, 15, profile.plugin);
                // udpFallback may be null; a null is stored as NULL rather than unboxed.
                if (profile.udpFallback == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindLong(16, profile.udpFallback);
                }
                statement.bindLong(17, Profile.SubscriptionStatus.toInt(profile.subscription));
                statement.bindLong(18, profile.tx);
                statement.bindLong(19, profile.rx);
                statement.bindLong(20, profile.userOrder);
                return;
            }
            default: {
                // The entity must match the kind: a Profile passed here, or a DataTable under kind
                // 2, throws ClassCastException.
                DataTable row = (DataTable) entity;
                statement.bindLong(1, row.uuid);
                bindText(statement, 2, row.data);
                statement.bindLong(3, row.times);
                statement.bindLong(4, row.addTime);
                return;
            }
        }
    }

    /**
     * Binds a string, or SQL NULL when it is null, so the nullable text columns need no check at
     * each call.
     */
    private static void bindText(SupportSQLiteStatement statement, int index, String value) {
        if (value == null) {
            statement.bindNull(index);
        } else {
            statement.bindString(index, value);
        }
    }
}
