/*
 * Keeps received profiles in one SQLCipher-encrypted table, opened with a passphrase that all
 * instances share. Each public method opens its own writable or readable connection, does its
 * work, and closes it in a finally block, so no connection stays open between calls. Profiles are
 * written whole with their dependency lists stored as JSON text, and read back into
 * ContainerProfile objects. Two flags, sl_queued and sl_sent, track sending: inserts set both to
 * 0, getUnsentProfiles selects rows with both at 0 and sets sl_queued, and markSent clears
 * sl_queued and records the outcome in sl_sent.
 */
package com.norrilor.serendipity.internal.storage.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.text.TextUtils;
import android.util.Pair;

import com.norrilor.serendipity.internal.cvcql.profile.ContainerProfile;
import com.norrilor.serendipity.internal.cvcql.profile.ProfileTrilean;
import com.norrilor.serendipity.internal.servicelayer.serialisable.profiles.ProfileReceived;
import com.norrilor.serendipity.internal.storage.PassphraseProvider;
import com.google.gson.Gson;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;

import util.TimeUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.zetetic.database.DatabaseUtils;
import net.zetetic.database.sqlcipher.SQLiteDatabase;
import net.zetetic.database.sqlcipher.SQLiteStatement;

import util.ArrayListFactory;

/**
 * All failures are caught inside each method and turned into a default result (0, false, an empty
 * list, INDETERMINATE or null), so callers never see a database exception.
 */
@Instrumented
public final class ProfileDatabase extends EncryptedDatabaseHelper {

    /**
     * Cursor reads in this class use fixed indices into this array, so reordering it breaks every
     * getter: for example 1 is profile_id, 8 is belongs, 9 is timestamp and 11 and 12 are the two
     * dependency columns.
     */
    public static final String[] allColumns = {
            "_id",
            "profile_id",
            "serialised",
            "profile_name",
            "profile_version",
            "cvcql_version",
            "expiry",
            "update_every",
            "belongs",
            "timestamp",
            "offset",
            "profile_dependencies",
            "poi_dependencies",
            "sl_queued",
            "sl_sent"};

    /**
     * Queries using this projection read belongs at index 1.
     */
    public static final String[] nameAndBelongsColumns = {
            "profile_name",
            "belongs"};

    /**
     * Each method overwrites this field with the connection it opens, and close() acts on
     * whichever connection was stored last.
     */
    public SQLiteDatabase database;

    /**
     * Static, so the passphrase is fetched from PassphraseProvider once and reused by every later
     * instance in the same process.
     */
    public static String cachedPassphrase;
    public final String passphrase;

    public ProfileDatabase(Context context) {
        super(1, context, "norrilor_profile.db");
        // Only the first instance reads the provider; later ones copy the cached value, so every
        // instance ends up with the same passphrase.
        if (cachedPassphrase == null) {
            cachedPassphrase = (String) PassphraseProvider.getPassphrase(context).first;
            passphrase = cachedPassphrase;
        } else {
            passphrase = cachedPassphrase;
        }

        context.getDatabasePath("norrilor_profile.db").getPath();
    }

    /**
     * insertProfile for the purpose of inserting a newly retrieved {@link ContainerProfile}.
     *
     * @param containerProfile Newly retrieved {@link ContainerProfile}
     */
    public void insertProfile(ContainerProfile containerProfile) {

        System.nanoTime();

        Gson gson = new Gson();
        // The type token tells Gson how to serialise the dependency lists into the two JSON text
        // columns.
        Type type = new InsertSingleDependencyType().getType();

        try {
            database = writableWithPassword(passphrase);
            if (database.isOpen()) {
                // Bind indices are 1-based and follow INSERT_INSTANCE_QUERY, which leaves out _id,
                // so each index matches the allColumns position (profile_id is 1, sl_sent is 14).
                SQLiteStatement stmt = database.compileStatement(INSERT_INSTANCE_QUERY);
                stmt.bindString(1,containerProfile.getProfileId());
                stmt.bindString(2,containerProfile.getSerialisedProfile());
                stmt.bindString(3,containerProfile.getProfileName());
                stmt.bindLong(4,containerProfile.getProfileVersion());
                stmt.bindString(5,containerProfile.getCvcqlVersion());
                stmt.bindLong(6,containerProfile.getExpiry());
                stmt.bindLong(7,containerProfile.getUpdateEvery());
                // The belongs trilean is stored as a number, and the read methods turn it back
                // with getProfileTrilean(int).
                stmt.bindDouble(8,ProfileTrilean.getProfileTrilean(containerProfile.isBelongs()));
                stmt.bindLong(9,containerProfile.getTimestamp());
                stmt.bindLong(10,containerProfile.getOffset());
                stmt.bindString(11,GsonInstrumentation.toJson(gson,containerProfile.getProfileDependencies(),type));
                stmt.bindString(12,GsonInstrumentation.toJson(gson,containerProfile.getPoiDependencies(),type));
                // New rows start with both sending flags at 0, so the next getUnsentProfiles call
                // picks them up.
                stmt.bindDouble(13,0);
                stmt.bindDouble(14,0);
                stmt.executeInsert();
                DatabaseUtils.queryNumEntries(database,"norrilor_profile_table");
            }
        } catch (IllegalStateException e) {
        } catch (SQLException e) {
        } catch  (Exception e) {
        } finally {
            // The connection is closed even after a failed insert, and any error while closing is
            // ignored too.
            try {
                if (database.isOpen()) {
                    database.close();
                }
            } catch (IllegalStateException e) {
            } catch (SQLException e) {
            } catch  (Exception e) {
            }
        }
    }

    /**
     * insertProfiles for the purpose of inserting a newly retrieved list of {@link ContainerProfile}
     * in a single transaction.
     *
     * @param containerProfileList Newly retrieved list of {@link ContainerProfile}
     *
     * @return Number of rows in the table after the insert, or 0 on failure.
     */
    public long insertProfiles(List containerProfileList) {

        System.nanoTime();

        // Stays 0 if opening, any insert or the count fails, because the count is only read after
        // the loop finishes.
        long rowCount = 0;

        Gson gson = new Gson();
        Type type = new InsertDependencyType().getType();

        try {
            database = writableWithPassword(passphrase);
            if (database.isOpen()) {
                // All inserts share one transaction, so either the whole list is stored or, if any
                // row fails, none of it is.
                database.beginTransaction();
                // One compiled statement is reused for every row; each loop pass rebinds all 14
                // parameters before executeInsert.
                SQLiteStatement stmt = database.compileStatement(INSERT_INSTANCE_QUERY);

                // The raw List must really be an ArrayList of ContainerProfile; any other list
                // type throws ClassCastException, which the catch below turns into a result of 0.
                for (ContainerProfile containerProfile : (ArrayList<ContainerProfile>) containerProfileList) {
                    stmt.bindString(1,containerProfile.getProfileId());
                    stmt.bindString(2,containerProfile.getSerialisedProfile());
                    stmt.bindString(3,containerProfile.getProfileName());
                    stmt.bindLong(4,containerProfile.getProfileVersion());
                    stmt.bindString(5,containerProfile.getCvcqlVersion());
                    stmt.bindLong(6,containerProfile.getExpiry());
                    stmt.bindLong(7,containerProfile.getUpdateEvery());
                    stmt.bindDouble(8,ProfileTrilean.getProfileTrilean(containerProfile.isBelongs()));
                    stmt.bindLong(9,containerProfile.getTimestamp());
                    stmt.bindLong(10,containerProfile.getOffset());
                    stmt.bindString(11,GsonInstrumentation.toJson(gson,containerProfile.getProfileDependencies(),type));
                    stmt.bindString(12,GsonInstrumentation.toJson(gson,containerProfile.getPoiDependencies(),type));
                    stmt.bindDouble(13,0);
                    stmt.bindDouble(14,0);
                    stmt.executeInsert();
                }

                database.setTransactionSuccessful();

                // Counted inside the transaction, so the result includes the rows just added plus
                // any that were already stored, not only the inserted ones.
                rowCount = DatabaseUtils.queryNumEntries(database,"norrilor_profile_table");
            }
        } catch (IllegalStateException e) {
        } catch (SQLException e) {
        } catch  (Exception e) {
        } finally {
            try {
                if (database.isOpen()) {
                    // endTransaction commits only if setTransactionSuccessful was reached;
                    // otherwise it rolls back every insert in the batch.
                    database.endTransaction();
                    database.close();
                }
            } catch (IllegalStateException e) {
            } catch (SQLException e) {
            } catch  (Exception e) {
            }
        }

        return rowCount;
    }

    /**
     * deleteAll for the purpose of deleting all records of the profile table.
     *
     * @return true if the records are deleted successfully otherwise false
     */
    public boolean deleteAll() {

        try {
            database = writableWithPassword(passphrase);
            if (database.isOpen()) {
                // A null where clause deletes every row but keeps the table.
                database.delete("norrilor_profile_table",null,null);
            } else {
                return false;
            }
        } catch (IllegalStateException e) {
            return false;
        } catch (SQLException e) {
            return false;
        } catch  (Exception e) {
            return false;
        } finally {
            try {
                if (database.isOpen()) {
                    database.close();
                }
            } catch (IllegalStateException e) {
            } catch (SQLException e) {
            } catch  (Exception e) {
            }
        }
        // Reached only when no exception was caught and the connection was open; the finally block
        // still closes the database first.
        return true;
    }

    /**
     * getAllProfiles for the purpose of retrieving all stored profiles.
     *
     * @return All profiles in the database (may be empty if none).
     */
    public ArrayList<ContainerProfile> getAllProfiles() {

        // Returned as is, possibly holding only part of the rows, if the database can't be opened
        // or reading fails partway.
        ArrayList<ContainerProfile> allProfiles = ArrayListFactory.create();

        try {
            database = readableWithPassword(passphrase);
            if (database.isOpen()) {

                Gson gson = new Gson();
                Type type = new ReadDependencyType().getType();

                // No selection, grouping or ordering, so every row comes back in whatever order
                // SQLite returns it.
                Cursor mCursor = database.query("norrilor_profile_table", allColumns,
                        null, null, null,
                        null, null);
                // On an empty table, moveToFirst fails and isAfterLast is true, so the loop body
                // never runs and the list stays empty.
                mCursor.moveToFirst();
                while (!mCursor.isAfterLast()) {
                    ContainerProfile containerProfile = new ContainerProfile();
                    // Indices follow allColumns: 9 timestamp, 8 belongs, 5 cvcql_version, 6
                    // expiry, 10 offset, 1 profile_id, 3 profile_name, 4 profile_version, 7
                    // update_every, 2 serialised.
                    containerProfile.setTimestamp(mCursor.getLong(9));
                    containerProfile.setBelongs(ProfileTrilean.getProfileTrilean(mCursor.getInt(8)));
                    containerProfile.setCvcqlVersion(mCursor.getString(5));
                    containerProfile.setExpiry(mCursor.getLong(6));
                    containerProfile.setOffset(mCursor.getLong(10));
                    containerProfile.setProfileId(mCursor.getString(1));
                    containerProfile.setProfileName(mCursor.getString(3));
                    containerProfile.setProfileVersion(mCursor.getInt(4));
                    containerProfile.setUpdateEvery(mCursor.getLong(7));
                    containerProfile.setSerialisedProfile(mCursor.getString(2));
                    // The JSON text written at insert time is parsed back into plain Lists using
                    // the read type token.
                    containerProfile.setProfileDependencies((List) GsonInstrumentation.fromJson(gson, mCursor.getString(11), type));
                    containerProfile.setPoiDependencies((List) GsonInstrumentation.fromJson(gson, mCursor.getString(12), type));
                    allProfiles.add(containerProfile);
                    mCursor.moveToNext();
                }
                mCursor.close();
            }
        } catch (IllegalStateException e) {
        } catch (SQLException e) {
        } catch  (Exception e) {
        } finally {
            try {
                if (database.isOpen()) {
                    database.close();
                }
            } catch (IllegalStateException e) {
            } catch (SQLException e) {
            } catch  (Exception e) {
            }
        }

        return allProfiles;
    }

    /**
     * getProfileAndBelongs for the purpose of retrieving a specific stored profile.
     *
     * @param profileName The specific profile name
     *
     * @return The belongs state of the profile paired with the profile itself; the profile is null
     * and the state INDETERMINATE if no matching profile was read.
     */
    public Pair<ProfileTrilean,ContainerProfile> getProfileAndBelongs(String profileName) {

        System.nanoTime();

        // These defaults are returned unchanged when no row matches or any error occurs.
        ProfileTrilean belongs = ProfileTrilean.INDETERMINATE;
        ContainerProfile containerProfile = null;

        try {
            database = readableWithPassword(passphrase);
            if (database.isOpen()) {
                Gson gson = new Gson();
                Type type = new ReadSingleDependencyType().getType();
                // LIKE without wildcards works as SQLite's ASCII case-insensitive match, so "Home"
                // finds "home"; a % or _ in profileName acts as a wildcard, and VALUE_LIMIT keeps
                // only the first matching row.
                Cursor mCursor = database.query("norrilor_profile_table", allColumns,
                        "profile_name LIKE ?",
                        new String[]{profileName}, null, null,
                        null, VALUE_LIMIT);

                // Only the first matching row is read; if there is none, the profile stays null.
                if (mCursor.moveToFirst()) {
                    containerProfile = new ContainerProfile();
                    containerProfile.setTimestamp(mCursor.getLong(9));
                    containerProfile.setBelongs(ProfileTrilean.getProfileTrilean(mCursor.getInt(8)));
                    containerProfile.setCvcqlVersion(mCursor.getString(5));
                    containerProfile.setExpiry(mCursor.getLong(6));
                    containerProfile.setOffset(mCursor.getLong(10));
                    containerProfile.setProfileId(mCursor.getString(1));
                    containerProfile.setProfileName(mCursor.getString(3));
                    containerProfile.setProfileVersion(mCursor.getInt(4));
                    containerProfile.setUpdateEvery(mCursor.getLong(7));
                    containerProfile.setSerialisedProfile(mCursor.getString(2));
                    containerProfile.setProfileDependencies((List) GsonInstrumentation.fromJson(gson, mCursor.getString(11), type));
                    containerProfile.setPoiDependencies((List) GsonInstrumentation.fromJson(gson, mCursor.getString(12), type));
                    // The pair's first element is taken from the profile just built, so the two
                    // halves always agree when a row was found.
                    belongs = containerProfile.isBelongs();
                }
                mCursor.close();
            }
        } catch (IllegalStateException e) {
        } catch (SQLException e) {
        } catch  (Exception e) {
        } finally {
            try {
                if (database.isOpen()) {
                    database.close();
                }
            } catch (IllegalStateException e) {
            } catch (SQLException e) {
            } catch  (Exception e) {
            }
        }

        return new Pair<>(belongs,containerProfile);
    }

    /**
     * getBelongsByName for the purpose of retrieving the state of belongs for a specific
     * profile.
     *
     * @param profileName The specific profile name
     *
     * @return The {@link ProfileTrilean} belongs state of the profile, INDETERMINATE if none was read.
     */
    public ProfileTrilean getBelongsByName(String profileName) {

        System.nanoTime();

        ProfileTrilean belongs = ProfileTrilean.INDETERMINATE;

        try {
            database = readableWithPassword(passphrase);
            if (database.isOpen()) {
                // Fetches only the name and belongs columns, which avoids reading the serialised
                // profile and the dependency JSON.
                Cursor mCursor = database.query("norrilor_profile_table",
                        nameAndBelongsColumns,
                        "profile_name LIKE ?",
                        new String[]{profileName}, null, null,
                        null, VALUE_LIMIT);

                if (mCursor.moveToFirst()) {
                    // Index 1 of nameAndBelongsColumns is belongs; index 0, the name, is never
                    // read here.
                    belongs = ProfileTrilean.getProfileTrilean(mCursor.getInt(1));
                }
                mCursor.close();
            }
        } catch (IllegalStateException e) {
        } catch (SQLException e) {
        } catch  (Exception e) {
        } finally {
            try {
                if (database.isOpen()) {
                    database.close();
                }
            } catch (IllegalStateException e) {
            } catch (SQLException e) {
            } catch  (Exception e) {
            }
        }

        return belongs;
    }

    /**
     * getUnsentProfiles for the purpose of retrieving those profiles not previously queued or sent.
     * The returned profiles are marked as queued.
     *
     * @return An ArrayList of unsent ProfileReceived objects (timestamp, profile id and belongs)
     * (may be empty if none).
     */
    public ArrayList<ProfileReceived> getUnsentProfiles() {

        ArrayList<ProfileReceived> unsentProfiles = ArrayListFactory.create();

        try {
            database = writableWithPassword(passphrase);
            if (database.isOpen()) {
                // Selecting and flagging run in one transaction on the same connection, so the
                // rows set to queued are the rows that were just read.
                database.beginTransaction();
                Cursor mCursor = database.query("norrilor_profile_table", allColumns,
                        "sl_queued = 0 AND sl_sent = 0",
                        null, null, null, null);

                mCursor.moveToFirst();
                while (!mCursor.isAfterLast()) {
                    // The third argument is the trilean's enum name in lower case; for example
                    // INDETERMINATE becomes "indeterminate".
                    ProfileReceived profile = new ProfileReceived(TimeUtils.formatTimestamp(mCursor.getLong(9)),
                            mCursor.getString(1),
                            ProfileTrilean.getProfileTrilean(mCursor.getInt(8)).name().toLowerCase());
                    unsentProfiles.add(profile);
                    mCursor.moveToNext();
                }
                mCursor.close();

                ContentValues initialValues = new ContentValues();
                initialValues.put("sl_queued", 1);
                // Uses the same condition as the query, so with three unsent rows all three get
                // sl_queued = 1 and a second call right after returns an empty list.
                database.update("norrilor_profile_table", initialValues, "sl_queued = 0 AND sl_sent = 0", null);
                database.setTransactionSuccessful();
            }
        } catch (IllegalStateException e) {
        } catch (SQLException e) {
        } catch  (Exception e) {
        }finally {
            try {
                if (database.isOpen()) {
                    database.endTransaction();
                    database.close();
                }
            } catch (IllegalStateException e) {
            } catch (SQLException e) {
            } catch  (Exception e) {
            }
        }

        return unsentProfiles;
    }

    /**
     * markSent for the purpose of clearing the queued flag of the given profiles and setting their
     * sent flag.
     *
     * @param unsentProfiles Profiles previously queued for sending
     * @param success Whether the profiles were sent
     *
     * @return Number of updated records.
     */
    public int markSent(ArrayList<ProfileReceived> unsentProfiles, boolean success) {

        System.nanoTime();

        // Stays 0 if the update fails or the database can't be opened.
        int rowsUpdated = 0;

        try {
            database = writableWithPassword(passphrase);
            if (database.isOpen()) {
                database.beginTransaction();

                int arrSize = unsentProfiles.size();

                // Builds one placeholder per profile; for three profiles the clause is "profile_id
                // IN (?,?,?)", filled from selectArgs in list order.
                String where = "profile_id IN (" + TextUtils.join(",", Collections.nCopies(arrSize, "?")) + ")";
                String[] selectArgs = new String[arrSize];

                for(int i=0; i < arrSize ; i++) {
                    selectArgs[i] = unsentProfiles.get(i).getProfile_id();
                }

                ContentValues contentValues = new ContentValues();
                contentValues.put("sl_queued", 0);
                // When success is false both flags end up 0, so those rows count as unsent again
                // and the next getUnsentProfiles returns them once more.
                contentValues.put("sl_sent", success ? 1 : 0);

                // profile_id isn't unique in the table schema, so every row sharing a listed id is
                // updated and counted in the result.
                rowsUpdated = database.update("norrilor_profile_table", contentValues, where, selectArgs);

                database.setTransactionSuccessful();
            }
        } catch (IllegalStateException e) {
        } catch (SQLException e) {
        } catch  (Exception e) {
        } finally {
            try {
                if (database.isOpen()) {
                    database.endTransaction();
                    database.close();
                }
            } catch (IllegalStateException e) {
            } catch (SQLException e) {
            } catch  (Exception e) {
            }
        }

        return rowsUpdated;
    }

    @Override
    public void close() {
        // Closes only the connection stored by the most recent method call.
        database.close();
    }

    @Override
    public void createTables(SQLiteDatabase database) {
        // Base-helper hook that builds the single table from CREATE_TABLE_QUERY.
        database.execSQL(CREATE_TABLE_QUERY);
    }

    @Override
    public void upgradeTables(SQLiteDatabase database, int oldVersion, int newVersion) {
        // Any version change drops the table and recreates it empty, so all stored profiles and
        // their sending flags are lost.
        database.execSQL("DROP TABLE IF EXISTS norrilor_profile_table");
        createTables(database);
    }

    /**
     * Column order here sets the bind indices used by both insert methods; changing it means
     * changing every bindX index.
     */
    private static final String INSERT_INSTANCE_QUERY = "insert into norrilor_profile_table"
            + " (profile_id, serialised, profile_name, profile_version, cvcql_version, expiry,"
            + " update_every, belongs, timestamp, offset, profile_dependencies, poi_dependencies,"
            + " sl_queued, sl_sent) values "
            + "(?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";

    /**
     * Passed as the query LIMIT, so the name lookups read at most one row.
     */
    static final String VALUE_LIMIT = "1";

    /**
     * The not null text columns must get a value at insert; the integer columns default to 0 when
     * left out.
     */
    private static final String CREATE_TABLE_QUERY = "create table norrilor_profile_table"
            + "(_id integer primary key autoincrement, "
            + "profile_id text not null, "
            + "serialised text not null, "
            + "profile_name text not null, "
            + "profile_version integer default 0, "
            + "cvcql_version text not null, "
            + "expiry integer default 0, "
            + "update_every integer default 0, "
            + "belongs integer default 0, "
            + "timestamp integer default 0, "
            + "offset integer default 0, "
            + "profile_dependencies text not null, "
            + "poi_dependencies text not null, "
            + "sl_queued integer default 0, "
            + "sl_sent integer default 0);";
}
