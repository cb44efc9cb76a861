/*
 * Checks a Consumption, wraps it in a ContainerConsumption with a fresh id, a hashed asset id and
 * the local time-zone offset, and inserts it into the consumption database while holding the
 * shared consumptions lock. Each early return goes through fail, and onSuccess comes only after
 * the insert returns.
 */
package tasks;

import android.content.Context;

import com.norrilor.serendipity.api.SerendipityError;
import com.norrilor.serendipity.api.SerendipityListener;
import com.norrilor.serendipity.api.consumption.Consumption;
import com.norrilor.serendipity.internal.consumption.model.ContainerConsumption;
import com.norrilor.serendipity.internal.storage.PreferenceStore;
import com.norrilor.serendipity.internal.storage.database.ConsumptionDatabase;
import com.norrilor.serendipity.internal.storage.database.DatabaseLocks;

import app.norrilor.storage.EncryptedPreferences;

import java.util.TimeZone;
import java.util.UUID;

import util.StringChecks;

/**
 * Stores one reported consumption in the consumption database, where it waits to be sent, and
 * tells the listener (if any) how that went. Runs on its own thread.
 */
public final class ConsumptionSender implements Runnable {
    public final PreferenceStore preferenceStore;
    public final SerendipityListener listener;
    public final Context context;
    public final Consumption consumption;

    public ConsumptionSender(PreferenceStore preferenceStore, SerendipityListener listener, Context context, Consumption consumption) {
        this.preferenceStore = preferenceStore;
        this.listener = listener;
        this.context = context;
        this.consumption = consumption;
    }

    @Override
    public void run() {
        // Checked first, so nothing is stored while the framework is disabled, even for valid
        // input.
        if (!preferenceStore.isSdkEnabled()) {
            fail(SerendipityError.NOT_ENABLED, "Norrilor is not enabled");
            return;
        }
        // A null consumption, or a null or empty asset id, ends here; a blank id such as a single
        // space passes.
        if (consumption == null || !StringChecks.isNotEmpty(consumption.getMediaAssetId())) {
            fail(SerendipityError.INVALID_DATA, "no media asset id");
            return;
        }
        // Epoch milliseconds of the reported moment; the same value picks the zone offset below.
        long timestamp = consumption.getTimestamp().getTime();
        // A random UUID is the row id, so two identical reports become two rows. The offset is
        // taken at the event's own instant, so daylight saving applies as of then: a UTC+1 zone
        // with summer time gives 3,600,000 ms in winter and 7,200,000 in summer.
        ContainerConsumption containerConsumption = new ContainerConsumption(
                UUID.randomUUID().toString(),
                consumption.getMediaAssetId(),
                EncryptedPreferences.hashKey(consumption.getMediaAssetId()),
                consumption.getAction(),
                consumption.getDelivery(),
                timestamp,
                TimeZone.getDefault().getOffset(timestamp),
                consumption.getPlayHeadPosition(),
                consumption.getMediaAssetDuration(),
                consumption.getMetaData());
        // Casting is not a constructor argument, so it is set separately before the insert.
        containerConsumption.setCasting(consumption.isCasting());
        try {
            // Holding DatabaseLocks.consumptions makes this insert wait for other code that locks
            // the same object.
            synchronized (DatabaseLocks.consumptions) {
                new ConsumptionDatabase(context).insert(containerConsumption);
            }
        } catch (RuntimeException | LinkageError e) {
            // LinkageError: the SQLCipher native library is not loaded (Serendipity.with loads it).
            fail(SerendipityError.STORAGE_FAILURE, String.valueOf(e));
            // Returns here so the listener never gets both onError and onSuccess.
            return;
        }
        // listener may be null; the row is stored either way.
        if (listener != null) {
            listener.onSuccess();
        }
    }

    /**
     * Reports only when a listener is set; with no listener, failures end silently.
     */
    private void fail(SerendipityError error, String reason) {
        if (listener != null) {
            listener.onError(error, reason);
        }
    }
}
