/*
 * Binds DataTable or Profile objects into Room's prepared delete and update statements. The kind
 * chosen at construction selects both the SQL returned by createQuery and how bind fills its
 * placeholders: 0 deletes a data_table row by uuid, 1 rewrites every data_table column, and any
 * other value rewrites a Profile row. Room prepares createQuery's text and calls bind for each
 * entity before executing it, so the placeholder positions in both methods must stay in step.
 */
package app.database;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.github.shadowsocks.database.Profile;

public final class EntityWriteAdapter extends EntityDeletionOrUpdateAdapter {
    /**
     * Fixed per instance; createQuery and bind both switch on it and must agree.
     */
    public final int kind;
    public final Object owner;

    public final void bindDataTable(SupportSQLiteStatement statement, DataTable entity) {
        // Kind 0 binds only the WHERE uuid. Any other kind binds the four SET values and then uuid
        // again for WHERE. Example: uuid 7, data "x", times 2, addTime 1000 binds 7, "x", 2, 1000,
        // 7, so row 7 keeps key 7.
        switch (this.kind) {
            case 0:
                statement.bindLong(1, entity.uuid);
                return;
            default:
                statement.bindLong(1, entity.uuid);
                String data = entity.data;
                // A null data value is bound as SQL NULL rather than as a string.
                if (data == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, data);
                }
                statement.bindLong(3, (long) entity.times);
                statement.bindLong(4, entity.addTime);
                statement.bindLong(5, entity.uuid);
                return;
        }
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object entity) {
        // Kinds 0 and 1 both delegate to bindDataTable, which checks the kind again to choose its
        // placeholders.
        switch (this.kind) {
            case 0:
                bindDataTable(statement, (DataTable) entity);
                return;
            case 1:
                bindDataTable(statement, (DataTable) entity);
                return;
            default:
                // Any kind other than 0 or 1 casts the entity to Profile, so passing a DataTable
                // here throws ClassCastException.
                Profile profile = (Profile) entity;
                // Placeholders 1 to 20 follow the SET column order in createQuery, and 21 is the
                // WHERE id.
                statement.bindLong(1, profile.id);
                String name = profile.name;
                if (name == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, name);
                }
                String host = profile.host;
                if (host == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, host);
                }
                statement.bindLong(4, (long) profile.remotePort);
                String password = profile.password;
                if (password == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, password);
                }
                String method = profile.method;
                if (method == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, method);
                }
                String route = profile.route;
                if (route == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, route);
                }
                String remoteDns = profile.remoteDns;
                if (remoteDns == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, remoteDns);
                }
                // Booleans are stored as 1 for true and 0 for false.
                statement.bindLong(9, profile.proxyApps ? 1 : 0);
                statement.bindLong(10, profile.bypass ? 1 : 0);
                statement.bindLong(11, profile.udpdns ? 1 : 0);
                statement.bindLong(12, profile.ipv6 ? 1 : 0);
                statement.bindLong(13, profile.metered ? 1 : 0);
                String individual = profile.individual;
                if (individual == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindString(14, individual);
                }
                String plugin = profile.plugin;
                if (plugin == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindString(15, plugin);
                }
                // udpFallback is a boxed Long, so a missing value binds NULL instead of failing on
                // unboxing.
                Long udpFallback = profile.udpFallback;
                if (udpFallback == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindLong(16, udpFallback.longValue());
                }
                // The subscription value is stored as the integer returned by
                // Profile.SubscriptionStatus.toInt.
                statement.bindLong(17, (long) Profile.SubscriptionStatus.toInt(profile.subscription));
                statement.bindLong(18, profile.tx);
                statement.bindLong(19, profile.rx);
                statement.bindLong(20, profile.userOrder);
                // id is bound twice: once as the new value and once as the WHERE key.
                statement.bindLong(21, profile.id);
                return;
        }
    }

    public EntityWriteAdapter(Object owner, RoomDatabase roomDatabase, int kind) {
        super(roomDatabase);
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final String createQuery() {
        switch (this.kind) {
            case 0:
                // A single placeholder, the uuid.
                return "DELETE FROM `data_table` WHERE `uuid` = ?";
            case 1:
                // With OR ABORT, a constraint violation stops this statement and undoes its
                // changes, and the error reaches the DAO, where endTransaction rolls back.
                return "UPDATE OR ABORT `data_table` SET `uuid` = ?,`data` = ?,`times` = ?,`addTime` = ? WHERE `uuid` = ?";
            default:
                return "UPDATE OR ABORT `Profile` SET `id` = ?,`name` = ?,`host` = ?,`remotePort` = ?,`password` = ?,`method` = ?,`route` = ?,`remoteDns` = ?,`proxyApps` = ?,`bypass` = ?,`udpdns` = ?,`ipv6` = ?,`metered` = ?,`individual` = ?,`plugin` = ?,`udpFallback` = ?,`subscription` = ?,`tx` = ?,`rx` = ?,`userOrder` = ? WHERE `id` = ?";
        }
    }
}
