/*
 * Handles the result of an analytics upload sent through Retrofit. It passes the outcome to a
 * DataStoreCallback, which marks the stored records as sent or unsent. On any failure it also
 * stores an APIError as JSON through PreferenceStore.recordError. A transport failure logs the
 * fixed code 499. A non-2xx response applies the response headers and sets a lock-down on the
 * shared storage, then notifies the store callback and logs the real HTTP status.
 */
package app.network;

import com.norrilor.serendipity.internal.servicelayer.serialisable.analytics.APIError;
import com.norrilor.serendipity.internal.storage.PreferenceStore;
import com.google.gson.Gson;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;

import audiences.CalendarUtils;
import dates.TimestampFormatter;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import utils.DateFormats;
import utils.SyncPreferences;

@Instrumented
public final class AnalyticsCallback implements Callback {
  /**
   * Shared sync context; its context is used when filing errors and its storage when setting the
   * lock-down.
   */
  public final SyncState syncState;
  public final DataStoreCallback callback;

  public AnalyticsCallback(SyncState syncState, DataStoreCallback callback,
      String eventName) {
    this.syncState = syncState;
    this.callback = callback;
  }

  @Override
  public void onFailure(Call call, Throwable t) {
    t.getMessage();
    callback.onFailure();

    final long currentTimeMillis = System.currentTimeMillis();
    final Gson gson = new Gson();
    final APIError apiError =
        new APIError("analytics", 499,
            TimestampFormatter.format(System.currentTimeMillis(), DateFormats.REQUEST_FORMAT), 1);
    final String requestError = GsonInstrumentation.toJson(gson, apiError, APIError.class);

    final int currentDay = CalendarUtils.getCalendarField(currentTimeMillis, 6);
    PreferenceStore.recordError(currentDay, syncState.context, requestError);
  }

  @Override
  public void onResponse(Call call, Response response) {

    // Only a 2xx status counts as success. The body is serialised and the batch of records is then
    // marked as sent.
    if (response.isSuccessful()) {
      final int responseCode = response.code();
      final Object body = response.body();
      GsonInstrumentation.toJson(new Gson(), body);
      callback.onSuccess();
    } else {
      // Non-2xx path: headers are applied and a lock-down is set before the records are marked
      // unsent.
      final int responseCode = response.code();
      response.toString();
      SyncPreferences.applyResponseHeaders(response);
      syncState.storage.setLockDown(21600L);
      callback.onFailure();

      final long currentTimeMillis = System.currentTimeMillis();
      final Gson gson = new Gson();
      final APIError apiError =
          new APIError("analytics", response.code(),
              TimestampFormatter.format(System.currentTimeMillis(), DateFormats.REQUEST_FORMAT), 1);
      final String requestError = GsonInstrumentation.toJson(gson, apiError, APIError.class);

      final int currentDay = CalendarUtils.getCalendarField(currentTimeMillis, 6);
      PreferenceStore.recordError(currentDay, syncState.context, requestError);
    }
  }
}
