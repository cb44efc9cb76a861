/*
 * Handles the result of the linked-audiences upload. It receives a NoOpCallback but keeps only the
 * sync state, so neither outcome marks anything as sent. Its effects are error logging and, on a
 * non-2xx response, applying the response headers and setting a lock-down on the shared storage.
 * Errors are stored as JSON APIError entries named linked_audiences through
 * PreferenceStore.recordError. The code is 499 on a transport failure and the HTTP status
 * otherwise.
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
public final class LinkedAudiencesCallback implements Callback {
  public final SyncState syncState;

  public LinkedAudiencesCallback(SyncState syncState, NoOpCallback callback,
      String eventName) {
    this.syncState = syncState;
  }

  @Override
  public void onFailure(Call call, Throwable t) {
    t.getMessage();

    final long currentTimeMillis = System.currentTimeMillis();
    final Gson gson = new Gson();
    final APIError apiError =
        new APIError("linked_audiences", 499,
            TimestampFormatter.format(System.currentTimeMillis(), DateFormats.REQUEST_FORMAT), 1);
    final String requestError = GsonInstrumentation.toJson(gson, apiError, APIError.class);

    final int currentDay = CalendarUtils.getCalendarField(currentTimeMillis, 6);
    PreferenceStore.recordError(currentDay, syncState.context, requestError);
  }

  @Override
  public void onResponse(Call call, Response response) {

    // A 2xx response only has its body serialised; no state changes.
    if (response.isSuccessful()) {
      final int responseCode = response.code();
      final Object body = response.body();
      GsonInstrumentation.toJson(new Gson(), body);
    } else {
      // Non-2xx: headers are applied and a lock-down is set before the real status is logged.
      final int responseCode = response.code();
      response.toString();
      SyncPreferences.applyResponseHeaders(response);
      syncState.storage.setLockDown(21600L);

      final long currentTimeMillis = System.currentTimeMillis();
      final Gson gson = new Gson();
      final APIError apiError =
          new APIError("linked_audiences", response.code(),
              TimestampFormatter.format(System.currentTimeMillis(), DateFormats.REQUEST_FORMAT), 1);
      final String requestError = GsonInstrumentation.toJson(gson, apiError, APIError.class);

      final int currentDay = CalendarUtils.getCalendarField(currentTimeMillis, 6);
      PreferenceStore.recordError(currentDay, syncState.context, requestError);
    }
  }
}
