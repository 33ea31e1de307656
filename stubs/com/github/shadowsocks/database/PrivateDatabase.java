// Stand-in for the VPN core's profile database (the module is not served): a Room database with
// the Profile table, read and written through app.core.ProfileDao.
package com.github.shadowsocks.database;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.github.shadowsocks.Core;

import java.util.List;

import app.core.ProfileDao;

public abstract class PrivateDatabase extends RoomDatabase {
    /** The companion object: it opens the database once and hands out its profile DAO. */
    public static final Holder Companion = new Holder();

    public abstract ProfileDao profileDao();

    public static final class Holder {
        private PrivateDatabase instance;

        private synchronized PrivateDatabase db() {
            if (instance == null) {
                instance = Room.databaseBuilder(Core.INSTANCE.getApp(), PrivateDatabase.class, "profile.db")
                        .allowMainThreadQueries()
                        .build();
            }
            return instance;
        }

        public Profiles getProfileDao() {
            return new Profiles(db().profileDao());
        }
    }

    /** The profile DAO. */
    public static final class Profiles {
        public final ProfileDao dao;

        Profiles(ProfileDao dao) {
            this.dao = dao;
        }

        /** Every stored profile. */
        public List<Profile> listAll() {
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
