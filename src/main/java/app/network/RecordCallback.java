/*
 * General callback for a named record upload. recordName labels its error entries, and the
 * supplied SyncListener is told the outcome so the matching store can mark records as sent or
 * unsent. Success serialises the body with the shared Gson and calls onSuccess. A transport
 * failure calls onFailure and logs code 499. A non-2xx response applies the headers, sets a
 * lock-down, calls onFailure and logs the HTTP status. On every path the listener is notified
 * before the error entry is stored.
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
import sync.SyncListener;
import utils.DateFormats;
import utils.SyncPreferences;

@Instrumented
public final class RecordCallback implements Callback {
  public final SyncState syncState;
  /**
   * Name written into each APIError, in the role the fixed names such as "sessions" or "analytics"
   * play in the dedicated callbacks.
   */
  public final String recordName;
  public final SyncListener callback;
  /**
   * Shared Gson used only on the success path. The error paths create their own.
   */
  public final Gson gson;

  public RecordCallback(SyncState syncState, String recordName, Gson gson,
      SyncListener callback, String eventName) {
    this.syncState = syncState;
    this.recordName = recordName;
    this.gson = gson;
    this.callback = callback;
  }

  @Override
  public void onFailure(Call call, Throwable t) {
    t.getMessage();
    callback.onFailure();

    final long currentTimeMillis = System.currentTimeMillis();
    final Gson gson = new Gson();
    final APIError apiError =
        new APIError(recordName, 499,
            TimestampFormatter.format(System.currentTimeMillis(), DateFormats.REQUEST_FORMAT), 1);
    final String requestError = GsonInstrumentation.toJson(gson, apiError, APIError.class);

    final int currentDay = CalendarUtils.getCalendarField(currentTimeMillis, 6);
    PreferenceStore.recordError(currentDay, syncState.context, requestError);
  }

  @Override
  public void onResponse(Call call, Response response) {

    // Success means a 2xx status. The listener's onSuccess then marks the records sent.
    if (response.isSuccessful()) {
      final int responseCode = response.code();
      final Object body = response.body();
      GsonInstrumentation.toJson(gson, body);
      callback.onSuccess();
    } else {
      // Non-2xx: headers are applied and a lock-down is set before the listener is told of the
      // failure, and the real status is then logged.
      final int responseCode = response.code();
      response.toString();
      SyncPreferences.applyResponseHeaders(response);
      syncState.storage.setLockDown(21600L);
      callback.onFailure();

      final long currentTimeMillis = System.currentTimeMillis();
      final Gson gson = new Gson();
      final APIError apiError =
          new APIError(recordName, response.code(),
              TimestampFormatter.format(System.currentTimeMillis(), DateFormats.REQUEST_FORMAT), 1);
      final String requestError = GsonInstrumentation.toJson(gson, apiError, APIError.class);

      final int currentDay = CalendarUtils.getCalendarField(currentTimeMillis, 6);
      PreferenceStore.recordError(currentDay, syncState.context, requestError);
    }
  }
}
