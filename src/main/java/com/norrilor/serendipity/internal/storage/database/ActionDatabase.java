/*
 * Keeps one row per received profile action in an encrypted SQLite table and tracks what happened
 * to it: displayed, clicked, dismissed, errors, and whether those events have been reported.
 * Inserts write all 24 data columns from a ContainerAction. The readers rebuild ContainerAction
 * objects by column position and parse the stored JSON to recover the payload. Two reporting
 * cycles follow one pattern: getUnsentSlActions and getUnsentErrorActions hand out pending rows
 * and flag them queued in one transaction, and markActionSent or markErrorsSent later clears the
 * queued flag and records whether sending worked. Every method works through the shared database2
 * field and the static cached passphrase.
 */
package com.norrilor.serendipity.internal.storage.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.norrilor.serendipity.internal.cvcql.action.ContainerAction;
import com.norrilor.serendipity.internal.cvcql.parser.CvcqlAction.Type;
import com.norrilor.serendipity.internal.cvcql.parser.CvcqlProfileAction;
import com.norrilor.serendipity.internal.servicelayer.serialisable.profiles.ProfileActionsReceived;
import com.norrilor.serendipity.internal.storage.PassphraseProvider;
import com.google.gson.Gson;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;

import java.util.ArrayList;
import java.util.Collections;

import util.ArrayListFactory;
import common.BitmapBytes;
import util.DebugFlags;
import util.StringChecks;
import util.TimeUtils;
import net.zetetic.database.DatabaseUtils;
import net.zetetic.database.sqlcipher.SQLiteDatabase;
import net.zetetic.database.sqlcipher.SQLiteStatement;

/**
 * Stores profile actions in the encrypted norrilor_action_table. Every method opens its own
 * connection, stores it in database2 and closes it before returning. Exceptions are caught, never
 * rethrown: on failure a read returns null or the rows collected so far, and an update returns 0.
 */
@Instrumented
public final class ActionDatabase extends EncryptedDatabaseHelper {
    /**
     * Shared by every instance. The first constructor fetches the passphrase and stores it here,
     * and later instances reuse it without asking PassphraseProvider again; nothing in this class
     * resets it.
     */
    public static String cachedPassphrase;

    /**
     * The readers address columns by index into this array, not by name: 1 is action_id, 2
     * serialised, 7 bitmap, 12 to 16 the five actioned flags, 17 action_type, 19 action_error and
     * 20 received_timestamp. Reordering or inserting an entry shifts every getString and getInt
     * call, so the array must keep the create-table column order.
     */
    public static final String[] COLUMNS = new String[]{"_id", "action_id", "serialised", "profile_name", "min_profile_version", "cvcql_version", "expiry", "bitmap", "timestamp", "action_timestamp", "error_timestamp", "offset", "actioned_queued", "actioned_displayed", "actioned_clicked", "actioned_dismissed", "actioned_foreground", "action_type", "action_version", "action_error", "received_timestamp", "error_queued", "error_sent", "sl_queued", "sl_sent"};
    /**
     * Copied from cachedPassphrase at construction and passed to every readableWithPassword and
     * writableWithPassword call.
     */
    public final String passphrase;
    /**
     * Holds only the connection of the call in progress. Each method overwrites it when it opens a
     * connection and closes it in its finally block, so a second call on the same instance
     * replaces it.
     */
    public SQLiteDatabase database2;

    @Override
    public final void onCreate(SQLiteDatabase db) {
        int debugFlags = DebugFlags.flag;
        // action_id, serialised, profile_name, cvcql_version and action_type are NOT NULL. The
        // flag and timestamp columns default to 0, and bitmap is the only column left NULL when an
        // insert skips it.
        db.execSQL("create table norrilor_action_table(_id integer primary key autoincrement, action_id text not null, serialised text not null, profile_name text not null, min_profile_version integer default 0, cvcql_version text not null, expiry integer default 0, bitmap blob, timestamp integer default 0, action_timestamp integer default 0, error_timestamp integer default 0, offset integer default 0, actioned_queued integer default 0, actioned_displayed integer default 0, actioned_clicked integer default 0, actioned_dismissed integer default 0, actioned_foreground integer default 0, action_type text not null, action_version integer default 0, action_error integer default 0, received_timestamp integer default 0, error_queued integer default 0, error_sent integer default 0, sl_queued integer default 0, sl_sent integer default 0);");
    }

    public ActionDatabase(Context context) {
        super(6, context, "norrilor_action.db");
        int debugFlags = DebugFlags.flag;
        String passphrase = cachedPassphrase;
        // The passphrase is the first element of what getPassphrase returns. If that is null, the
        // cache stays null and the next constructor looks it up again.
        if (passphrase == null) {
            passphrase = (String) PassphraseProvider.getPassphrase(context).first;
            cachedPassphrase = passphrase;
        }
        this.passphrase = passphrase;
        context.getDatabasePath("norrilor_action.db").getPath();
    }

    @Override
    public final void close() {
        int debugFlags = DebugFlags.flag;
        // Closes whichever connection the last method call stored; the data methods already close
        // their own connections before they return.
        this.database2.close();
    }

    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        int debugFlags = DebugFlags.flag;
        // An upgrade wipes every stored action, including events and errors not yet reported,
        // before the table is recreated with the current schema.
        db.execSQL("DROP TABLE IF EXISTS norrilor_action_table");
        onCreate(db);
    }

    /**
     * Looks for a row with this action id on a read connection and closes it. Only when no row is
     * found does it insert through insertQueuedAction, which opens its own writable connection.
     * action_id has no unique constraint, so this lookup is the only thing that keeps ids single.
     * If the lookup throws, actionExists stays false and the insert still runs.
     */
    public final void insertIfAbsent(ContainerAction action) {
        int debugFlags = DebugFlags.flag;
        System.nanoTime();
        boolean actionExists = false;
        try {
            this.database2 = readableWithPassword(this.passphrase);
            if (this.database2.isOpen()) {
                // LIMIT 1 because the check only needs to know whether a match exists, not how
                // many rows carry this id.
                Cursor cursor = this.database2.query("norrilor_action_table", COLUMNS, "action_id LIKE ?", new String[]{action.getActionId()}, null, null, null, "1");
                actionExists = cursor.moveToFirst();
                cursor.close();
            }
        } catch (IllegalStateException e) {
            debugFlags = DebugFlags.flag;
        } catch (SQLException e) {
            debugFlags = DebugFlags.flag;
        } catch (Exception e) {
            debugFlags = DebugFlags.flag;
        } finally {
            try {
                if (this.database2.isOpen()) {
                    this.database2.close();
                }
            } catch (IllegalStateException e) {
                debugFlags = DebugFlags.flag;
            } catch (SQLException e) {
                debugFlags = DebugFlags.flag;
            } catch (Exception e) {
                debugFlags = DebugFlags.flag;
            }
        }
        // The check comes after the finally block, so the read connection is already closed when
        // insertQueuedAction puts a writable one into database2.
        if (!actionExists) {
            insertQueuedAction(action);
        }
    }

    /**
     * Differs from insertAction only in the two error flags bound near the end. The row is pending
     * for getUnsentSlActions, but getUnsentErrorActions ignores it until markActionError resets
     * those flags.
     */
    public final void insertQueuedAction(ContainerAction action) {
        int debugFlags = DebugFlags.flag;
        System.nanoTime();
        String str = "insert into norrilor_action_table (action_id, serialised, profile_name, min_profile_version, cvcql_version, expiry, bitmap, timestamp, action_timestamp, error_timestamp, offset, actioned_queued, actioned_displayed, actioned_clicked, actioned_dismissed, actioned_foreground, action_type, action_version, action_error, received_timestamp, error_queued, error_sent, sl_queued, sl_sent) values (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
        try {
            openDatabase();
            if (this.database2.isOpen()) {
                // Parameters bind by position in the insert's column list. That list leaves out
                // _id so SQLite assigns it, which makes parameter n the column at index n of
                // COLUMNS.
                SQLiteStatement statement = this.database2.compileStatement(str);
                statement.bindString(1, action.getActionId());
                statement.bindString(2, action.getSerialised());
                statement.bindString(3, action.getProfileName());
                statement.bindLong(4, action.getMinProfileVersion());
                statement.bindString(5, action.getCvcqlVersion());
                statement.bindLong(6, action.getExpires());
                // With no bitmap, parameter 7 is left unbound. SQLite treats an unbound parameter
                // as NULL, so the column is stored as NULL. The readers skip both NULL and empty
                // blobs.
                if (action.getBitmap() != null) {
                    statement.R(7, BitmapBytes.toBytes(action.getBitmap()));
                }
                statement.bindLong(8, action.getAbsoluteTimestamp());
                statement.bindLong(9, action.getActionTimestamp());
                statement.bindLong(10, action.getErrorTimestamp());
                statement.bindLong(11, action.getOffset());
                // Booleans are stored as 1 or 0, and the readers treat only the value 1 as true.
                statement.bindLong(12, action.isActionQueued() ? 1L : 0L);
                statement.bindLong(13, action.isActionDisplayed() ? 1L : 0L);
                statement.bindLong(14, action.isActionClicked() ? 1L : 0L);
                statement.bindLong(15, action.isActionDismissed() ? 1L : 0L);
                statement.bindLong(16, action.isActionForeground() ? 1L : 0L);
                // The enum name is stored as text and read back with Type.valueOf. If an enum
                // constant is renamed, older rows carrying the old name no longer load.
                statement.bindString(17, action.getActionType().name());
                statement.bindLong(18, action.getActionVersion());
                statement.bindLong(19, action.getActionError());
                statement.bindLong(20, action.getReceivedTimestamp());
                // error_queued and error_sent start set, so no error report is made for this row
                statement.bindDouble(21, 1.0d);
                // The flags are bound as doubles, but the columns have INTEGER affinity. SQLite
                // therefore stores 1.0 and 0.0 as the integers 1 and 0, and the readers' "= 0"
                // filters still match.
                statement.bindDouble(22, 1.0d);
                // sl_queued and sl_sent start at 0, so the new row is pending for
                // getUnsentSlActions.
                statement.bindDouble(23, 0.0d);
                statement.bindDouble(24, 0.0d);
                statement.executeInsert();
                DatabaseUtils.queryNumEntries(this.database2, "norrilor_action_table");
            }
        } catch (IllegalStateException e) {
            debugFlags = DebugFlags.flag;
        } catch (SQLException e) {
            debugFlags = DebugFlags.flag;
        } catch (Exception e) {
            debugFlags = DebugFlags.flag;
        } finally {
            try {
                if (this.database2.isOpen()) {
                    this.database2.close();
                }
            } catch (IllegalStateException e) {
                debugFlags = DebugFlags.flag;
            } catch (SQLException e) {
                debugFlags = DebugFlags.flag;
            } catch (Exception e) {
                debugFlags = DebugFlags.flag;
            }
        }
    }

    /**
     * Closes one round of the sl reporting cycle. Rows handed out by getUnsentSlActions have
     * sl_queued = 1; this sets it back to 0 and sets sl_sent from the flag. With sent true, the
     * row leaves the pending set until a later display, click or dismiss resets it. With sent
     * false, both flags are 0 again and the next getUnsentSlActions call returns it once more.
     * Returns the number of rows updated.
     */
    public final int markActionSent(ArrayList<ProfileActionsReceived> actions, boolean sent) {
        int debugFlags = DebugFlags.flag;
        System.nanoTime();
        int updateResult = 0;
        try {
            openDatabase();
            if (this.database2.isOpen()) {
                this.database2.beginTransaction();
                int count = actions.size();
                // Builds one placeholder per action. For three actions the clause reads action_id
                // IN (?,?,?), and args holds the three ids in list order. An empty list gives IN
                // (), which SQLite accepts and which matches no row.
                String selection = "action_id IN (" + TextUtils.join(",", Collections.nCopies(count, "?")) + ")";
                String[] args = new String[count];
                for (int i = 0; i < count; i++) {
                    args[i] = actions.get(i).getActionId();
                }
                ContentValues contentValues = new ContentValues();
                contentValues.put("sl_queued", Integer.valueOf(0));
                contentValues.put("sl_sent", Integer.valueOf(sent ? 1 : 0));
                // update returns the number of rows changed. An id that appears twice in the list
                // still counts its row only once.
                updateResult = this.database2.update("norrilor_action_table", contentValues, selection, args);
                // Without this call, endTransaction in the finally block rolls the update back.
                // Any exception thrown before this point therefore leaves every row unchanged.
                this.database2.setTransactionSuccessful();
            }
        } catch (IllegalStateException e) {
            debugFlags = DebugFlags.flag;
        } catch (SQLException e) {
            debugFlags = DebugFlags.flag;
        } catch (Exception e) {
            debugFlags = DebugFlags.flag;
        } finally {
            try {
                if (this.database2.isOpen()) {
                    // endTransaction has to run before close. It commits if
                    // setTransactionSuccessful was reached and rolls back otherwise.
                    this.database2.endTransaction();
                    this.database2.close();
                }
            } catch (IllegalStateException e) {
                debugFlags = DebugFlags.flag;
            } catch (SQLException e) {
                debugFlags = DebugFlags.flag;
            } catch (Exception e) {
                debugFlags = DebugFlags.flag;
            }
        }
        return updateResult;
    }

    /**
     * Writes the same row as insertQueuedAction except that error_queued and error_sent start at
     * 0. A row inserted here with a positive action error is picked up by getUnsentErrorActions.
     * With action error 0 it stays out of that query until markActionError sets a positive code.
     */
    public final void insertAction(ContainerAction action) {
        int debugFlags = DebugFlags.flag;
        System.nanoTime();
        String str = "insert into norrilor_action_table (action_id, serialised, profile_name, min_profile_version, cvcql_version, expiry, bitmap, timestamp, action_timestamp, error_timestamp, offset, actioned_queued, actioned_displayed, actioned_clicked, actioned_dismissed, actioned_foreground, action_type, action_version, action_error, received_timestamp, error_queued, error_sent, sl_queued, sl_sent) values (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
        try {
            openDatabase();
            if (this.database2.isOpen()) {
                SQLiteStatement statement = this.database2.compileStatement(str);
                statement.bindString(1, action.getActionId());
                statement.bindString(2, action.getSerialised());
                statement.bindString(3, action.getProfileName());
                statement.bindLong(4, action.getMinProfileVersion());
                statement.bindString(5, action.getCvcqlVersion());
                statement.bindLong(6, action.getExpires());
                if (action.getBitmap() != null) {
                    statement.R(7, BitmapBytes.toBytes(action.getBitmap()));
                }
                statement.bindLong(8, action.getAbsoluteTimestamp());
                statement.bindLong(9, action.getActionTimestamp());
                statement.bindLong(10, action.getErrorTimestamp());
                statement.bindLong(11, action.getOffset());
                statement.bindLong(12, action.isActionQueued() ? 1L : 0L);
                statement.bindLong(13, action.isActionDisplayed() ? 1L : 0L);
                statement.bindLong(14, action.isActionClicked() ? 1L : 0L);
                statement.bindLong(15, action.isActionDismissed() ? 1L : 0L);
                statement.bindLong(16, action.isActionForeground() ? 1L : 0L);
                statement.bindString(17, action.getActionType().name());
                statement.bindLong(18, action.getActionVersion());
                statement.bindLong(19, action.getActionError());
                statement.bindLong(20, action.getReceivedTimestamp());
                // All four reporting flags start at 0. The row is pending for the sl cycle now,
                // and for the error cycle as soon as it carries a positive action_error.
                statement.bindDouble(21, 0.0d);
                statement.bindDouble(22, 0.0d);
                statement.bindDouble(23, 0.0d);
                statement.bindDouble(24, 0.0d);
                statement.executeInsert();
                DatabaseUtils.queryNumEntries(this.database2, "norrilor_action_table");
            }
        } catch (IllegalStateException e) {
            debugFlags = DebugFlags.flag;
        } catch (SQLException e) {
            debugFlags = DebugFlags.flag;
        } catch (Exception e) {
            debugFlags = DebugFlags.flag;
        } finally {
            try {
                if (this.database2.isOpen()) {
                    this.database2.close();
                }
            } catch (IllegalStateException e) {
                debugFlags = DebugFlags.flag;
            } catch (SQLException e) {
                debugFlags = DebugFlags.flag;
            } catch (Exception e) {
                debugFlags = DebugFlags.flag;
            }
        }
    }

    /**
     * Replaces the stored bitmap of every row whose action_id matches and returns how many rows
     * changed; 0 means no row carries the id or the update did not happen. If BitmapBytes.toBytes
     * throws, the transaction ends without being marked successful and the row keeps its old
     * bitmap.
     */
    public final int updateBitmap(String actionId, Bitmap bitmap) {
        int debugFlags = DebugFlags.flag;
        System.nanoTime();
        int updateResult = 0;
        try {
            openDatabase();
            if (this.database2.isOpen()) {
                this.database2.beginTransaction();
                ContentValues contentValues = new ContentValues();
                String str = "bitmap";
                contentValues.put(str, BitmapBytes.toBytes(bitmap));
                updateResult = this.database2.update("norrilor_action_table", contentValues, "action_id LIKE ?", new String[]{actionId});
                this.database2.setTransactionSuccessful();
            }
        } catch (IllegalStateException e) {
            debugFlags = DebugFlags.flag;
        } catch (SQLException e) {
            debugFlags = DebugFlags.flag;
        } catch (Exception e) {
            debugFlags = DebugFlags.flag;
        } finally {
            try {
                if (this.database2.isOpen()) {
                    this.database2.endTransaction();
                    this.database2.close();
                }
            } catch (IllegalStateException e) {
                debugFlags = DebugFlags.flag;
            } catch (SQLException e) {
                debugFlags = DebugFlags.flag;
            } catch (Exception e) {
                debugFlags = DebugFlags.flag;
            }
        }
        return updateResult;
    }

    /**
     * Sets displayed to 1, resets clicked to 0, stores the foreground argument as 1 or 0 and
     * stamps action_timestamp. A displayed row drops out of getActionsByType and
     * getUnexpiredActions, because both require actioned_displayed = 0. Returns the number of rows
     * changed.
     */
    public final int markActionDisplayed(String actionId, boolean foreground) {
        int updateResult = 0;
        int debugFlags = DebugFlags.flag;
        System.nanoTime();
        try {
            openDatabase();
            if (this.database2.isOpen()) {
                this.database2.beginTransaction();
                ContentValues contentValues = new ContentValues();
                contentValues.put("actioned_displayed", Integer.valueOf(1));
                contentValues.put("actioned_clicked", Integer.valueOf(0));
                contentValues.put("actioned_foreground", Integer.valueOf(foreground ? 1 : 0));
                // This is wall-clock time at the moment of the call, not the insert-time timestamp
                // column. Display, click and dismiss all overwrite this same action_timestamp.
                contentValues.put("action_timestamp", Long.valueOf(System.currentTimeMillis()));
                // Both sl flags go back to 0 so that the next getUnsentSlActions call reports the
                // changed state, even if an earlier state of this row was already sent.
                contentValues.put("sl_queued", Integer.valueOf(0));
                contentValues.put("sl_sent", Integer.valueOf(0));
                updateResult = this.database2.update("norrilor_action_table", contentValues, "action_id LIKE ?", new String[]{actionId});
                this.database2.setTransactionSuccessful();
            }
        } catch (IllegalStateException e) {
            debugFlags = DebugFlags.flag;
        } catch (SQLException e) {
            debugFlags = DebugFlags.flag;
        } catch (Exception e) {
            debugFlags = DebugFlags.flag;
        } finally {
            try {
                if (this.database2.isOpen()) {
                    this.database2.endTransaction();
                    this.database2.close();
                }
            } catch (IllegalStateException e) {
                debugFlags = DebugFlags.flag;
            } catch (SQLException e) {
                debugFlags = DebugFlags.flag;
            } catch (Exception e) {
                debugFlags = DebugFlags.flag;
            }
        }
        return updateResult;
    }

    /**
     * Sets displayed and clicked together, so a click recorded without an earlier display still
     * takes the row out of the unexpired and by-type queries. After the transaction ends and the
     * connection closes, it calls vacuum and then returns the update count.
     */
    public final int markActionClicked(String actionId) {
        int debugFlags = DebugFlags.flag;
        System.nanoTime();
        int updateResult = 0;
        try {
            openDatabase();
            if (this.database2.isOpen()) {
                this.database2.beginTransaction();
                ContentValues contentValues = new ContentValues();
                contentValues.put("actioned_displayed", Integer.valueOf(1));
                contentValues.put("actioned_clicked", Integer.valueOf(1));
                contentValues.put("action_timestamp", Long.valueOf(System.currentTimeMillis()));
                // An empty array, not NULL, clears the image. The readers' length > 0 check makes
                // both read back as no bitmap.
                contentValues.put("bitmap", new byte[0]);
                contentValues.put("sl_queued", Integer.valueOf(0));
                contentValues.put("sl_sent", Integer.valueOf(0));
                updateResult = this.database2.update("norrilor_action_table", contentValues, "action_id LIKE ?", new String[]{actionId});
                this.database2.setTransactionSuccessful();
            }
        } catch (IllegalStateException e) {
            debugFlags = DebugFlags.flag;
        } catch (SQLException e) {
            debugFlags = DebugFlags.flag;
        } catch (Exception e) {
            debugFlags = DebugFlags.flag;
        } finally {
            try {
                if (this.database2.isOpen()) {
                    this.database2.endTransaction();
                    this.database2.close();
                }
            } catch (IllegalStateException e) {
                debugFlags = DebugFlags.flag;
            } catch (SQLException e) {
                debugFlags = DebugFlags.flag;
            } catch (Exception e) {
                debugFlags = DebugFlags.flag;
            }
        }
        // the bitmap was cleared above, so compact the file
        vacuum();
        return updateResult;
    }

    /**
     * Sets the dismissed flag and the timestamp, clears the bitmap and sets both sl flags back to
     * 0, as markActionClicked does. displayed and clicked keep the values they had.
     */
    public final int markActionDismissed(String actionId) {
        int debugFlags = DebugFlags.flag;
        System.nanoTime();
        int updateResult = 0;
        try {
            openDatabase();
            if (this.database2.isOpen()) {
                this.database2.beginTransaction();
                ContentValues contentValues = new ContentValues();
                contentValues.put("actioned_dismissed", Integer.valueOf(1));
                contentValues.put("action_timestamp", Long.valueOf(System.currentTimeMillis()));
                contentValues.put("bitmap", new byte[0]);
                contentValues.put("sl_queued", Integer.valueOf(0));
                contentValues.put("sl_sent", Integer.valueOf(0));
                updateResult = this.database2.update("norrilor_action_table", contentValues, "action_id LIKE ?", new String[]{actionId});
                this.database2.setTransactionSuccessful();
            }
        } catch (IllegalStateException e) {
            debugFlags = DebugFlags.flag;
        } catch (SQLException e) {
            debugFlags = DebugFlags.flag;
        } catch (Exception e) {
            debugFlags = DebugFlags.flag;
        } finally {
            try {
                if (this.database2.isOpen()) {
                    this.database2.endTransaction();
                    this.database2.close();
                }
            } catch (IllegalStateException e) {
                debugFlags = DebugFlags.flag;
            } catch (SQLException e) {
                debugFlags = DebugFlags.flag;
            } catch (Exception e) {
                debugFlags = DebugFlags.flag;
            }
        }
        // the bitmap was cleared above, so compact the file
        vacuum();
        return updateResult;
    }

    /**
     * Stores errorCode in action_error, stamps error_timestamp and resets both error flags. For
     * errorCode 5, the row matches getUnsentErrorActions' action_error > 0 and leaves the
     * unexpired and by-type queries, which require action_error = 0. For errorCode 0, neither
     * happens and the row looks error-free again.
     */
    public final int markActionError(String actionId, int errorCode) {
        int debugFlags = DebugFlags.flag;
        System.nanoTime();
        int updateResult = 0;
        try {
            openDatabase();
            if (this.database2.isOpen()) {
                this.database2.beginTransaction();
                ContentValues contentValues = new ContentValues();
                contentValues.put("action_error", Integer.valueOf(errorCode));
                // Overwritten on every call, so it holds the time of the latest error only.
                contentValues.put("error_timestamp", Long.valueOf(System.currentTimeMillis()));
                contentValues.put("error_queued", Integer.valueOf(0));
                contentValues.put("error_sent", Integer.valueOf(0));
                updateResult = this.database2.update("norrilor_action_table", contentValues, "action_id LIKE ?", new String[]{actionId});
                this.database2.setTransactionSuccessful();
            }
        } catch (IllegalStateException e) {
            debugFlags = DebugFlags.flag;
        } catch (SQLException e) {
            debugFlags = DebugFlags.flag;
        } catch (Exception e) {
            debugFlags = DebugFlags.flag;
        } finally {
            try {
                if (this.database2.isOpen()) {
                    this.database2.endTransaction();
                    this.database2.close();
                }
            } catch (IllegalStateException e) {
                debugFlags = DebugFlags.flag;
            } catch (SQLException e) {
                debugFlags = DebugFlags.flag;
            } catch (Exception e) {
                debugFlags = DebugFlags.flag;
            }
        }
        return updateResult;
    }

    /**
     * Plays the part of markActionSent for the error cycle: clears error_queued on the listed rows
     * and sets error_sent from errorsSent. With false, those rows go back to both flags 0. As long
     * as action_error stays positive, the next getUnsentErrorActions call returns them again.
     */
    public final int markErrorsSent(ArrayList<ContainerAction> errors, boolean errorsSent) {
        int debugFlags = DebugFlags.flag;
        System.nanoTime();
        int updateResult = 0;
        try {
            openDatabase();
            if (this.database2.isOpen()) {
                this.database2.beginTransaction();
                int count = errors.size();
                String selection = "action_id IN (" + TextUtils.join(",", Collections.nCopies(count, "?")) + ")";
                String[] args = new String[count];
                for (int i = 0; i < count; i++) {
                    args[i] = errors.get(i).getActionId();
                }
                ContentValues contentValues = new ContentValues();
                contentValues.put("error_queued", Integer.valueOf(0));
                contentValues.put("error_sent", Integer.valueOf(errorsSent ? 1 : 0));
                updateResult = this.database2.update("norrilor_action_table", contentValues, selection, args);
                this.database2.setTransactionSuccessful();
            }
        } catch (IllegalStateException e) {
            debugFlags = DebugFlags.flag;
        } catch (SQLException e) {
            debugFlags = DebugFlags.flag;
        } catch (Exception e) {
            debugFlags = DebugFlags.flag;
        } finally {
            try {
                if (this.database2.isOpen()) {
                    this.database2.endTransaction();
                    this.database2.close();
                }
            } catch (IllegalStateException e) {
                debugFlags = DebugFlags.flag;
            } catch (SQLException e) {
                debugFlags = DebugFlags.flag;
            } catch (Exception e) {
                debugFlags = DebugFlags.flag;
            }
        }
        return updateResult;
    }

    /**
     * Rebuilds one ContainerAction from the first row that matches actionId, reading columns by
     * their COLUMNS index. Returns null when no row matches or when the query fails before a row
     * is read. The payload is parsed from the serialised JSON; an empty serialised string gives a
     * null payload and no parse.
     */
    public final ContainerAction getAction(String actionId) {
        int debugFlags = DebugFlags.flag;
        System.nanoTime();
        ContainerAction action = null;
        Gson gson = new Gson();
        try {
            this.database2 = readableWithPassword(this.passphrase);
            if (this.database2.isOpen()) {
                // No ORDER BY is given, so if several rows share this id, which one comes back is
                // not fixed.
                Cursor cursor = this.database2.query("norrilor_action_table", COLUMNS, "action_id LIKE ?", new String[]{actionId}, null, null, null, "1");
                if (cursor.moveToFirst()) {
                    // Once this object exists, a later exception jumps to the outer catch, and the
                    // method returns this partly filled object instead of null. Examples are a
                    // type name that Type.valueOf rejects, or JSON without a notification.
                    action = new ContainerAction();
                    action.setActionId(cursor.getString(1));
                    String serialised = cursor.getString(2);
                    action.setSerialised(serialised);
                    action.setProfileName(cursor.getString(3));
                    action.setMinProfileVersion(cursor.getInt(4));
                    action.setCvcqlVersion(cursor.getString(5));
                    action.setExpires(cursor.getLong(6));
                    byte[] bitmapBytes = cursor.getBlob(7);
                    // A NULL blob (no bitmap at insert) and an empty blob (cleared by a click or
                    // dismiss) both leave the action's bitmap unset.
                    if (bitmapBytes != null) {
                        if (bitmapBytes.length > 0) {
                            action.setBitmap(BitmapBytes.fromBytes(bitmapBytes));
                        }
                    }
                    action.setAbsoluteTimestamp(cursor.getLong(8));
                    action.setActionTimestamp(cursor.getLong(9));
                    action.setErrorTimestamp(cursor.getLong(10));
                    action.setOffset(cursor.getLong(11));
                    boolean z = true;
                    action.setActionQueued(cursor.getInt(12) == 1);
                    action.setActionDisplayed(cursor.getInt(13) == 1);
                    action.setActionClicked(cursor.getInt(14) == 1);
                    action.setActionDismissed(cursor.getInt(15) == 1);
                    if (cursor.getInt(16) != 1) {
                        z = false;
                    }
                    action.setActionForeground(z);
                    action.setActionType(Type.valueOf(cursor.getString(17)));
                    action.setActionVersion(cursor.getInt(18));
                    action.setActionError(cursor.getInt(19));
                    action.setReceivedTimestamp(cursor.getLong(20));
                    if (StringChecks.isNotEmpty(serialised)) {
                        action.setCvcqlPayload(GsonInstrumentation.fromJson(gson, serialised, CvcqlProfileAction.class).getCvcqlNotification().getPayload());
                    } else {
                        action.setCvcqlPayload(null);
                    }
                }
                cursor.close();
            }
        } catch (IllegalStateException e) {
            debugFlags = DebugFlags.flag;
        } catch (SQLException e) {
            debugFlags = DebugFlags.flag;
        } catch (Exception e) {
            debugFlags = DebugFlags.flag;
        } finally {
            try {
                if (this.database2.isOpen()) {
                    this.database2.close();
                }
            } catch (IllegalStateException e) {
                debugFlags = DebugFlags.flag;
            } catch (SQLException e) {
                debugFlags = DebugFlags.flag;
            } catch (Exception e) {
                debugFlags = DebugFlags.flag;
            }
        }
        return action;
    }

    /**
     * Returns rows of the given type that are still live at timestamp, ordered by latest expiry
     * first. Live means expiry strictly greater than timestamp, no error, not displayed and not
     * clicked. For timestamp 1000, a row with expiry 1500 is returned and one with expiry 1000 is
     * not.
     */
    public final ArrayList<ContainerAction> getActionsByType(Type actionType, long timestamp) {
        int debugFlags = DebugFlags.flag;
        ArrayList<ContainerAction> actions = ArrayListFactory.create();
        Gson gson = new Gson();
        try {
            this.database2 = readableWithPassword(this.passphrase);
            if (this.database2.isOpen()) {
                // The numbers are passed as strings. When a bound text value is compared with an
                // INTEGER-affinity column, SQLite applies numeric affinity to it, so expiry > ?
                // compares numbers, not text.
                Cursor cursor = this.database2.query("norrilor_action_table", COLUMNS, "expiry > ? AND action_error = ? AND actioned_displayed = ? AND actioned_clicked = ? AND action_type LIKE ?", new String[]{Long.toString(timestamp), Integer.toString(0), Integer.toString(0), Integer.toString(0), actionType.name()}, null, null, "expiry DESC");
                // On an empty result, moveToFirst leaves the cursor after the last row. The loop
                // then runs zero times and an empty list is returned.
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    ContainerAction action = new ContainerAction();
                    action.setActionId(cursor.getString(1));
                    String serialised = cursor.getString(2);
                    action.setSerialised(serialised);
                    action.setProfileName(cursor.getString(3));
                    action.setMinProfileVersion(cursor.getInt(4));
                    action.setCvcqlVersion(cursor.getString(5));
                    action.setExpires(cursor.getLong(6));
                    byte[] bitmapBytes = cursor.getBlob(7);
                    if (bitmapBytes != null) {
                        if (bitmapBytes.length > 0) {
                            action.setBitmap(BitmapBytes.fromBytes(bitmapBytes));
                        }
                    }
                    action.setAbsoluteTimestamp(cursor.getLong(8));
                    action.setActionTimestamp(cursor.getLong(9));
                    action.setErrorTimestamp(cursor.getLong(10));
                    action.setOffset(cursor.getLong(11));
                    boolean z = true;
                    action.setActionQueued(cursor.getInt(12) == 1);
                    action.setActionDisplayed(cursor.getInt(13) == 1);
                    action.setActionClicked(cursor.getInt(14) == 1);
                    action.setActionDismissed(cursor.getInt(15) == 1);
                    if (cursor.getInt(16) != 1) {
                        z = false;
                    }
                    action.setActionForeground(z);
                    // Only the type, the later columns and the JSON parse sit inside this inner
                    // try. An exception while reading the earlier columns escapes to the outer
                    // catch and ends the whole loop.
                    try {
                        action.setActionType(Type.valueOf(cursor.getString(17)));
                        action.setActionVersion(cursor.getInt(18));
                        action.setActionError(cursor.getInt(19));
                        action.setReceivedTimestamp(cursor.getLong(20));
                        // The serialised JSON is parsed for every row. A row that fails to parse or
                        // has an unknown type is skipped, and the loop goes on with the next row.
                        action.setCvcqlPayload(GsonInstrumentation.fromJson(gson, serialised, CvcqlProfileAction.class).getCvcqlNotification().getPayload());
                        actions.add(action);
                    } catch (Exception e) {
                        debugFlags = DebugFlags.flag;
                    }
                    // moveToNext sits outside the inner try, so a skipped row still moves the
                    // cursor forward.
                    cursor.moveToNext();
                }
                cursor.close();
            }
        } catch (IllegalStateException e) {
            debugFlags = DebugFlags.flag;
        } catch (SQLException e) {
            debugFlags = DebugFlags.flag;
        } catch (Exception e) {
            debugFlags = DebugFlags.flag;
        } finally {
            try {
                if (this.database2.isOpen()) {
                    this.database2.close();
                }
            } catch (IllegalStateException e) {
                debugFlags = DebugFlags.flag;
            } catch (SQLException e) {
                debugFlags = DebugFlags.flag;
            } catch (Exception e) {
                debugFlags = DebugFlags.flag;
            }
        }
        return actions;
    }

    /**
     * Uses the same live-row filter as getActionsByType, with the cutoff fixed at the current
     * time. It covers every type except JOURNEY and UNKNOWN instead of a single one, and it sorts
     * by latest expiry first.
     */
    public final ArrayList<ContainerAction> getUnexpiredActions() {
        int debugFlags = DebugFlags.flag;
        ArrayList<ContainerAction> actions = ArrayListFactory.create();
        Gson gson = new Gson();
        try {
            this.database2 = readableWithPassword(this.passphrase);
            if (this.database2.isOpen()) {
                // The current time is read once, when the arguments are built. A row whose expiry
                // passes while the loop runs is still returned.
                Cursor cursor = this.database2.query("norrilor_action_table", COLUMNS, "expiry > ? AND action_error = ? AND actioned_displayed = ? AND actioned_clicked = ? AND action_type NOT LIKE ? AND action_type NOT LIKE ?", new String[]{Long.toString(System.currentTimeMillis()), Integer.toString(0), Integer.toString(0), Integer.toString(0), Type.JOURNEY.name(), Type.UNKNOWN.name()}, null, null, "expiry DESC");
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    ContainerAction action = new ContainerAction();
                    action.setActionId(cursor.getString(1));
                    String serialised = cursor.getString(2);
                    action.setSerialised(serialised);
                    action.setProfileName(cursor.getString(3));
                    action.setMinProfileVersion(cursor.getInt(4));
                    action.setCvcqlVersion(cursor.getString(5));
                    action.setExpires(cursor.getLong(6));
                    byte[] bitmapBytes = cursor.getBlob(7);
                    if (bitmapBytes != null) {
                        if (bitmapBytes.length > 0) {
                            action.setBitmap(BitmapBytes.fromBytes(bitmapBytes));
                        }
                    }
                    action.setAbsoluteTimestamp(cursor.getLong(8));
                    action.setActionTimestamp(cursor.getLong(9));
                    action.setErrorTimestamp(cursor.getLong(10));
                    action.setOffset(cursor.getLong(11));
                    action.setActionQueued(cursor.getInt(12) == 1);
                    action.setActionDisplayed(cursor.getInt(13) == 1);
                    action.setActionClicked(cursor.getInt(14) == 1);
                    action.setActionDismissed(cursor.getInt(15) == 1);
                    action.setActionForeground(cursor.getInt(16) == 1);
                    // A failure here drops only this row, as in getActionsByType.
                    try {
                        action.setActionType(Type.valueOf(cursor.getString(17)));
                        action.setActionVersion(cursor.getInt(18));
                        action.setActionError(cursor.getInt(19));
                        action.setReceivedTimestamp(cursor.getLong(20));
                        action.setCvcqlPayload(GsonInstrumentation.fromJson(gson, serialised, CvcqlProfileAction.class).getCvcqlNotification().getPayload());
                        actions.add(action);
                    } catch (Exception e) {
                        debugFlags = DebugFlags.flag;
                    }
                    cursor.moveToNext();
                }
                cursor.close();
            }
        } catch (IllegalStateException e) {
            debugFlags = DebugFlags.flag;
        } catch (SQLException e) {
            debugFlags = DebugFlags.flag;
        } catch (Exception e) {
            debugFlags = DebugFlags.flag;
        } finally {
            try {
                if (this.database2.isOpen()) {
                    this.database2.close();
                }
            } catch (IllegalStateException e) {
                debugFlags = DebugFlags.flag;
            } catch (SQLException e) {
                debugFlags = DebugFlags.flag;
            } catch (Exception e) {
                debugFlags = DebugFlags.flag;
            }
        }
        return actions;
    }

    /**
     * Hands out pending error rows: those with a positive action_error and both error flags at 0,
     * in table order since no ORDER BY is given. The bitmap column is not read, so the returned
     * actions carry no bitmap. markErrorsSent later clears error_queued and records the outcome.
     */
    public final ArrayList<ContainerAction> getUnsentErrorActions() {
        int debugFlags = DebugFlags.flag;
        ArrayList<ContainerAction> actions = ArrayListFactory.create();
        Gson gson = new Gson();
        try {
            openDatabase();
            if (this.database2.isOpen()) {
                // The select and the flagging update share one transaction. If anything throws
                // before setTransactionSuccessful, the update is rolled back and the rows stay
                // pending. The list built so far is still returned, so those rows come back again
                // on the next call.
                this.database2.beginTransaction();
                Cursor cursor = this.database2.query("norrilor_action_table", COLUMNS, "error_queued = 0 AND error_sent = 0 AND action_error > 0", null, null, null, null);
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    ContainerAction action = new ContainerAction();
                    action.setActionId(cursor.getString(1));
                    String serialised = cursor.getString(2);
                    action.setSerialised(serialised);
                    action.setProfileName(cursor.getString(3));
                    action.setMinProfileVersion(cursor.getInt(4));
                    action.setCvcqlVersion(cursor.getString(5));
                    action.setExpires(cursor.getLong(6));
                    action.setAbsoluteTimestamp(cursor.getLong(8));
                    action.setActionTimestamp(cursor.getLong(9));
                    action.setErrorTimestamp(cursor.getLong(10));
                    action.setOffset(cursor.getLong(11));
                    action.setActionQueued(cursor.getInt(12) == 1);
                    action.setActionDisplayed(cursor.getInt(13) == 1);
                    action.setActionClicked(cursor.getInt(14) == 1);
                    action.setActionDismissed(cursor.getInt(15) == 1);
                    action.setActionForeground(cursor.getInt(16) == 1);
                    try {
                        action.setActionType(Type.valueOf(cursor.getString(17)));
                        action.setActionVersion(cursor.getInt(18));
                        action.setActionError(cursor.getInt(19));
                        action.setReceivedTimestamp(cursor.getLong(20));
                        action.setCvcqlPayload(GsonInstrumentation.fromJson(gson, serialised, CvcqlProfileAction.class).getCvcqlNotification().getPayload());
                        actions.add(action);
                    } catch (Exception e) {
                        debugFlags = DebugFlags.flag;
                    }
                    cursor.moveToNext();
                }
                cursor.close();
                // mark the fetched error rows as queued so they are not fetched again
                ContentValues contentValues = new ContentValues();
                contentValues.put("error_queued", Integer.valueOf(1));
                // The update repeats the select's WHERE clause instead of listing ids. It
                // therefore also flags rows that the loop skipped for a bad type or JSON that
                // would not parse; those rows end up queued without ever being returned.
                this.database2.update("norrilor_action_table", contentValues, "error_queued = 0 AND error_sent = 0 AND action_error > 0", null);
                this.database2.setTransactionSuccessful();
            }
        } catch (IllegalStateException e) {
            debugFlags = DebugFlags.flag;
        } catch (SQLException e) {
            debugFlags = DebugFlags.flag;
        } catch (Exception e) {
            debugFlags = DebugFlags.flag;
        } finally {
            try {
                if (this.database2.isOpen()) {
                    this.database2.endTransaction();
                    this.database2.close();
                }
            } catch (IllegalStateException e) {
                debugFlags = DebugFlags.flag;
            } catch (SQLException e) {
                debugFlags = DebugFlags.flag;
            } catch (Exception e) {
                debugFlags = DebugFlags.flag;
            }
        }
        return actions;
    }

    /**
     * Hands out rows whose sl_queued and sl_sent are both 0 as ProfileActionsReceived records, and
     * flags them queued in the same transaction, as getUnsentErrorActions does. No JSON is parsed
     * here, so no row is skipped. markActionSent completes the cycle for the ids it is given.
     */
    public final ArrayList<ProfileActionsReceived> getUnsentSlActions() {
        int debugFlags = DebugFlags.flag;
        ArrayList<ProfileActionsReceived> actions = ArrayListFactory.create();
        try {
            openDatabase();
            if (this.database2.isOpen()) {
                this.database2.beginTransaction();
                Cursor cursor = this.database2.query("norrilor_action_table", COLUMNS, "sl_queued = 0 AND sl_sent = 0", null, null, null, null);
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    // Arguments in order: action id, the five actioned flags in column order, then
                    // received_timestamp and action_timestamp, each converted with
                    // TimeUtils.toDate.
                    actions.add(new ProfileActionsReceived(cursor.getString(1), cursor.getInt(12) == 1, cursor.getInt(13) == 1, cursor.getInt(14) == 1, cursor.getInt(15) == 1, cursor.getInt(16) == 1, TimeUtils.toDate(cursor.getLong(20)), TimeUtils.toDate(cursor.getLong(9))));
                    cursor.moveToNext();
                }
                cursor.close();
                // mark the fetched rows as queued so they are not fetched again
                ContentValues contentValues = new ContentValues();
                contentValues.put("sl_queued", Integer.valueOf(1));
                this.database2.update("norrilor_action_table", contentValues, "sl_queued = 0 AND sl_sent = 0", null);
                this.database2.setTransactionSuccessful();
            }
        } catch (IllegalStateException e) {
            debugFlags = DebugFlags.flag;
        } catch (SQLException e) {
            debugFlags = DebugFlags.flag;
        } catch (Exception e) {
            debugFlags = DebugFlags.flag;
        } finally {
            try {
                if (this.database2.isOpen()) {
                    this.database2.endTransaction();
                    this.database2.close();
                }
            } catch (IllegalStateException e) {
                debugFlags = DebugFlags.flag;
            } catch (SQLException e) {
                debugFlags = DebugFlags.flag;
            } catch (Exception e) {
                debugFlags = DebugFlags.flag;
            }
        }
        return actions;
    }

    /**
     * Every writer and both reporting readers get their writable connection here. insertIfAbsent's
     * lookup, getAction, getActionsByType and getUnexpiredActions open a readable one directly.
     * The new connection replaces whatever database2 held, so the caller must close it, as each
     * method does in its finally block.
     */
    public final void openDatabase() {
        int debugFlag = DebugFlags.flag;
        this.database2 = writableWithPassword(this.passphrase);
    }

    /**
     * markActionClicked and markActionDismissed call this after their own transaction has ended
     * and their connection is closed; SQLite rejects VACUUM inside an open transaction. It is
     * reached even when the preceding update failed or matched no row. Its failures are swallowed,
     * so the caller's return value is unaffected.
     */
    public final void vacuum() {
        int debugFlags;
        System.nanoTime();
        try {
            openDatabase();
            if (this.database2.isOpen()) {
                this.database2.U1("VACUUM");
            }
        } catch (IllegalStateException e) {
            debugFlags = DebugFlags.flag;
        } catch (SQLException e) {
            debugFlags = DebugFlags.flag;
        } catch (Exception e) {
            debugFlags = DebugFlags.flag;
        } finally {
            try {
                if (this.database2.isOpen()) {
                    this.database2.close();
                }
            } catch (IllegalStateException e) {
                debugFlags = DebugFlags.flag;
            } catch (SQLException e) {
                debugFlags = DebugFlags.flag;
            } catch (Exception e) {
                debugFlags = DebugFlags.flag;
            }
        }
    }
}
