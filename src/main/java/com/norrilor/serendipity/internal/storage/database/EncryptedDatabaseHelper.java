package com.norrilor.serendipity.internal.storage.database;

import android.content.Context;
import android.database.sqlite.SQLiteException;


import java.io.File;
import java.nio.charset.StandardCharsets;

import net.zetetic.database.sqlcipher.SQLiteDatabase;
import net.zetetic.database.sqlcipher.SQLiteOpenHelper;

/**
 * This class opens a database lazily.
 * It also provides utility methods to open an encrypted database.
 * <p>
 * It expects an SQLCipher database, encrypted using a passphrase.
 */
public abstract class EncryptedDatabaseHelper extends SQLiteOpenHelper {
    /**
     * Kept so the database path can be resolved against this context's database directory.
     */
    public final Context mContext;
    public final int mNewVersion;

    /**
     * Cached handle: reused while it is open, and dropped and replaced once it has been closed.
     */
    public SQLiteDatabase mDatabase = null;
    public boolean mOpening = false;
    /**
     * Used only when a new handle is opened. The *WithKey methods set it just before opening, and
     * it stays null until one of them is called.
     */
    public byte[] mKey;

    /**
     * Create a helper object to open, create, and/or manage a database.
     * <p>
     * Files are stored at the databaseName covered by the provided context.
     *
     * @param version   number of the database; an older database is upgraded,
     *                  a newer one is downgraded
     * @param context   context to use to open or create the database
     * @param databaseName the filename of the database
     */
    public EncryptedDatabaseHelper(
            int version,
            Context context,
            String databaseName
    ) {
        super(context, databaseName, null, version);
        mContext = context;
        mNewVersion = version;
    }

    /**
     * Opens the database, creating or migrating it to the current version as needed.
     *
     * @param writable true if we want a writable database, false if we want read-only.
     *
     * @return the opened database.
     *
     * @throws SQLiteException if the database cannot be opened
     */
    public final SQLiteDatabase openDatabase(boolean writable) {
        SQLiteDatabase db;

        // No locking here. The synchronized getWritableDatabase and getReadableDatabase serialize access to mDatabase and
        // mOpening.
        db = mDatabase;
        // A read-only request accepts any open handle. A writable request accepts only a handle
        // that is not read-only; otherwise it falls through and reopenReadWrite is applied to that same handle.
        if (db != null) {
            if (!db.isOpen()) {
                // The cached database has been closed.
                db = null;
                mDatabase = null;
            } else if (!writable || !db.isReadOnly()) {
                // The database is already open for business.
                return db;
            }
        }

        // Set while an open is in progress, so reaching this again means a callback made during
        // the open called back into openDatabase.
        if (mOpening) {
            throw new IllegalStateException("getDatabase called recursively");
        }

        boolean success = false;
        try {
            mOpening = true;

            if (db != null) {
                if (writable) {
                    if (db.isReadOnly()) {
                        db.reopenReadWrite();
                    }
                }
            } else {
                // With no name, no path is resolved and no folder is created.
                if (getDatabaseName() == null) {
                    db = SQLiteDatabase.create(null);
                } else {
                    try {
                        String path = getDatabaseName();
                        // A name starting with file: is used as given. Any other name is placed in
                        // the context's database directory, e.g. norrilor_session.db becomes
                        // <database dir>/norrilor_session.db.
                        if (!path.startsWith("file:")) {
                            path = mContext.getDatabasePath(getDatabaseName()).getPath();
                        }

                        File databaseFile = new File(path);
                        File databaseFolder = new File(databaseFile.getParent());

                        // The folder must exist before CREATE_IF_NECESSARY can create the file in
                        // it.
                        if (!databaseFolder.exists()) {
                            databaseFolder.mkdirs();
                        }

                        // Uses the current mKey and always opens read-write, even for a read-only
                        // request.
                        db = SQLiteDatabase.openDatabase(path, mKey, null, SQLiteDatabase.OPEN_READWRITE | SQLiteDatabase.CREATE_IF_NECESSARY, null, null);
                    } catch (SQLiteException ex) {
                        // A writable request has no fallback. A read-only request retries once
                        // with OPEN_READONLY, always resolving the name under the context's
                        // database directory.
                        if (writable) {
                            throw ex;
                        }

                        String path;

                        path = mContext.getDatabasePath(getDatabaseName()).getPath();
                        db = SQLiteDatabase.openDatabase(path, mKey, null, SQLiteDatabase.OPEN_READONLY, null, null);
                    }
                }
            }

            onConfigure(db);

            final int version = db.getVersion();
            // Stored version 0 means a new file, so onCreate builds the schema. A higher stored
            // version goes to onDowngrade and a lower one to onUpgrade, e.g. stored 1 with
            // mNewVersion 2 calls onUpgrade(db, 1, 2).
            if (version != mNewVersion) {
                // A read-only handle cannot be migrated, so a version mismatch fails rather than
                // returning an outdated schema.
                if (db.isReadOnly()) {
                    throw new SQLiteException("Can't upgrade read-only database from version " +
                            db.getVersion() + " to " + mNewVersion + ": " + getDatabaseName());
                }

                if (version > 0 && version < 1) {
                    File databaseToDelete = new File(db.getPath());
                    db.close();
                    if (SQLiteDatabase.deleteDatabase(databaseToDelete)) {
                        // Cleared before the retry so the recursive call does not trip the
                        // re-entry guard.
                        mOpening = false;
                        return openDatabase(writable);
                    } else {
                        throw new IllegalStateException(
                                "Unable to delete obsolete database " + getDatabaseName() + " with version " + version);
                    }
                } else {
                    db.beginTransaction();
                    try {
                        if (version == 0) {
                            onCreate(db);
                        } else {
                            if (version > mNewVersion) {
                                onDowngrade(db, version, mNewVersion);
                            } else {
                                onUpgrade(db, version, mNewVersion);
                            }
                        }
                        // Reached only if the hook above did not throw; endTransaction runs in every case.
                        db.setVersion(mNewVersion);
                        db.setTransactionSuccessful();
                    } finally {
                        db.endTransaction();
                    }
                }
            }

            // Runs on every successful open, after any migration.
            onOpen(db);

            success = true;
            return db;
        } finally {
            mOpening = false;
            // Only a fully opened handle is cached. On failure a newly opened handle is closed,
            // and the previously cached one is left as it was.
            if (success) {
                mDatabase = db;
            } else {
                if (db != null && db != mDatabase) {
                    db.close();
                }
            }
        }
    }

    /**
     * Create and/or open a database that will be used for reading and writing.
     *
     * @return a read/write database
     */
    @Override
    public final synchronized SQLiteDatabase getWritableDatabase() {
        return openDatabase(true);
    }

    /**
     * Create and/or open a database that will be used for reading only.
     *
     * @return a read-only database object
     */
    @Override
    public final synchronized SQLiteDatabase getReadableDatabase() {
        return openDatabase(false);
    }

    @Override
    public final void onBeforeDelete(SQLiteDatabase database) {
        // Intentionally empty.
    }



    public final synchronized SQLiteDatabase readableWithPassword(String password) {
        char[] pKey = (password == null) ? null : password.toCharArray();
        return readableWithChars(pKey);
    }

    public final synchronized SQLiteDatabase readableWithChars(char[] pKey) {
        // null stays null, an empty array gives an empty byte array, and anything else is UTF-8
        // encoded, e.g. "ab" gives 2 bytes and "é" also gives 2.
        byte[] bKey = (pKey == null) ? null : (pKey.length == 0) ? new byte[0] : new String(pKey).getBytes(StandardCharsets.UTF_8);

        return readableWithKey(bKey);
    }

    public final synchronized SQLiteDatabase readableWithKey(byte[] key) {
        // If a handle is already cached and open it is returned as is, and this key has no effect.
        mKey = key;
        return getReadableDatabase();
    }

    public final synchronized SQLiteDatabase writableWithPassword(String password) {
        char[] pKey = (password == null) ? null : password.toCharArray();
        return writableWithChars(pKey);
    }

    public final synchronized SQLiteDatabase writableWithChars(char[] pKey) {
        // Same conversion as readableWithChars.
        byte[] bKey = (pKey == null) ? null : (pKey.length == 0) ? new byte[0] : new String(pKey).getBytes(StandardCharsets.UTF_8);

        return writableWithKey(bKey);
    }

    public final synchronized SQLiteDatabase writableWithKey(byte[] key) {
        mKey = key;
        return getWritableDatabase();
    }

}
