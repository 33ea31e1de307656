// Stand-in for the VPN core's profile database (the module is not served): a Room database with
// the Profile table, read and written through the first commit's app.core.ProfileDao.
package com.github.shadowsocks.database;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.github.shadowsocks.Core;

import java.util.List;

import app.core.ProfileDao;

public abstract class PrivateDatabase extends RoomDatabase {
    /** The companion: {@code a.i()} is the profile DAO. */
    public static final Companion a = new Companion();

    public abstract ProfileDao profileDao();

    public static final class Companion {
        private PrivateDatabase instance;

        private synchronized PrivateDatabase db() {
            if (instance == null) {
                instance = Room.databaseBuilder(Core.INSTANCE.getApp(), PrivateDatabase.class, "profile.db")
                        .allowMainThreadQueries()
                        .build();
            }
            return instance;
        }

        public Profiles i() {
            return new Profiles(db().profileDao());
        }
    }

    /** The profile DAO under the names its callers use. */
    public static final class Profiles {
        public final ProfileDao dao;

        Profiles(ProfileDao dao) {
            this.dao = dao;
        }

        /** Every stored profile. */
        public List<Profile> c() {
            return dao.getAll();
        }

        public Profile get(long id) {
            return dao.getById(id);
        }

        public long create(Profile profile) {
            return dao.insert(profile);
        }

        public void clear() {
            ((androidx.room.SharedSQLiteStatement) dao.clearQuery).acquire().executeUpdateDelete();
        }
    }
}
