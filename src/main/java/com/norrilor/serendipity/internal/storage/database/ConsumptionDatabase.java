/*
 * Creates the consumption table and inserts one row per call, opening the encrypted database with
 * the framework passphrase and closing it before returning. The passphrase is read once from
 * PassphraseProvider and cached in a static field, so later instances skip the preferences lookup.
 * The class does no locking itself, and the open handle sits in an instance field that each insert
 * overwrites.
 */
package com.norrilor.serendipity.internal.storage.database;

import android.content.Context;

import com.norrilor.serendipity.internal.consumption.model.ContainerConsumption;
import com.norrilor.serendipity.internal.storage.PassphraseProvider;

import net.zetetic.database.sqlcipher.SQLiteDatabase;
import net.zetetic.database.sqlcipher.SQLiteStatement;

/**
 * Media consumptions waiting to be sent, in the SQLCipher-encrypted file consumption.db. Hold
 * DatabaseLocks.consumptions around every use.
 */
public final class ConsumptionDatabase extends EncryptedDatabaseHelper {

    /**
     * The sent column is not named in the insert below, so every new row starts with sent = 0.
     * Delivery is the only nullable text column.
     */
    static final String CREATE_TABLE = "create table consumption_table(_id integer primary key autoincrement, consumption_id text not null, media_asset_id text not null, safe_media_asset_id text not null, action text not null, delivery text, timestamp integer default 0, offset integer default 0, play_head_position integer default 0, media_asset_duration integer default 0, metadata text not null, casting integer default 0, sent integer default 0);";

    /**
     * Static, so the passphrase from the first constructor call is reused by every later instance.
     */
    public static String cachedKey;

    public final String key;
    public SQLiteDatabase database;

    public ConsumptionDatabase(final Context context) {
        super(1, context, "consumption.db");
        // This check is unsynchronized. The first instance fixes the key, and every later one
        // reuses it whatever context it was built with.
        if (cachedKey == null) {
            cachedKey = PassphraseProvider.getPassphrase(context).first;
        }
        key = cachedKey;
    }

    @Override
    public final void onCreate(SQLiteDatabase db) {
        db.execSQL(CREATE_TABLE);
    }

    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Any upgrade drops the table with all its rows, unsent ones included, and recreates it
        // empty.
        db.execSQL("DROP TABLE IF EXISTS consumption_table");
        db.execSQL(CREATE_TABLE);
    }

    /**
     * Stores one consumption as not sent yet.
     *
     * @return the new row id
     * @throws android.database.SQLException if the row could not be written
     */
    public long insert(final ContainerConsumption consumption) {
        try {
            // The database is opened fresh for each insert with the cached passphrase. The finally
            // block closes it even when a bind or the insert throws.
            this.database = this.writableWithPassword(this.key);
            SQLiteStatement statement = this.database.compileStatement("insert into consumption_table (consumption_id, media_asset_id, safe_media_asset_id, action, delivery, timestamp, offset, play_head_position, media_asset_duration, metadata, casting) values (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)");
            statement.bindString(1, consumption.getConsumptionId());
            statement.bindString(2, consumption.getMediaAssetId());
            statement.bindString(3, consumption.getSafeMediaAssetId());
            statement.bindString(4, consumption.getAction().name());
            // A null delivery is bound as SQL NULL. Action and delivery are stored as enum names,
            // so renaming a constant changes the text that is written.
            if (consumption.getDelivery() == null) {
                statement.bindNull(5);
            } else {
                statement.bindString(5, consumption.getDelivery().name());
            }
            statement.bindLong(6, consumption.getTimestamp());
            statement.bindLong(7, consumption.getOffset());
            statement.bindLong(8, consumption.getPlayHeadPosition());
            statement.bindLong(9, consumption.getMediaAssetDuration());
            statement.bindString(10, consumption.getMetaData().toString());
            // The boolean is stored as 1 or 0 in an integer column.
            statement.bindLong(11, consumption.isCasting() ? 1 : 0);
            // executeInsert returns the autoincrement _id of the new row.
            return statement.executeInsert();
        } finally {
            if (this.database != null && this.database.isOpen()) {
                this.database.close();
            }
        }
    }
}
