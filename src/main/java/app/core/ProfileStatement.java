package app.core;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

/** The profile table's shared statements, chosen by kind: 0 deletes one profile by id, 1 all. */
public final class ProfileStatement extends SharedSQLiteStatement {
    public final int kind;

    public ProfileStatement(RoomDatabase database, int kind) {
        super(database);
        this.kind = kind;
    }

    @Override
    public final String createQuery() {
        return this.kind == 0 ? "DELETE FROM `Profile` WHERE `id` = ?" : "DELETE FROM `Profile`";
    }
}
