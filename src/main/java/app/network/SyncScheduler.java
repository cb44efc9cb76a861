/*
 * Gates and triggers the framework's network work. isSyncAllowed and syncIfAllowed apply the same
 * three checks: connectivity, a stored lock-down expiry compared with the current time, and
 * registration, calling ApiRequests.authorise when unregistered. syncIfAllowed then runs the full
 * sync under SyncState.lock. sendCloudToken posts the messaging token asynchronously.
 * fetchDefaultAcorn makes a blocking request and stores the acorn code, connection type and NUTS3
 * code from the reply. Failures are logged as APIError JSON through PreferenceStore.recordError,
 * and a non-2xx reply also sets a lock-down.
 */
package app.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.norrilor.serendipity.internal.servicelayer.retrofit.request.RequestServiceLayer;
import com.norrilor.serendipity.internal.servicelayer.retrofit.response.ResponseDefaultSocioeconomic;
import com.norrilor.serendipity.internal.servicelayer.serialisable.analytics.APIError;
import com.norrilor.serendipity.internal.storage.PreferenceStore;
import com.google.gson.Gson;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;

import java.io.IOException;
import java.util.Date;
import java.util.Map;

import api.ServiceFactory;
import audiences.CalendarUtils;
import dates.TimestampFormatter;
import retrofit2.Call;
import retrofit2.Response;
import utils.DataStoreHelper;
import utils.DateFormats;
import utils.NetworkChecks;
import utils.SyncPreferences;

@Instrumented
public final class SyncScheduler {
  public final FrameworkInitialiser initialiser = new FrameworkInitialiser();

  public static void fetchDefaultAcorn(final Context context, final PreferenceStore storage) {
    // The fetch time is stored before the request, so it advances even when the request fails.
    storage.setLastFetchTime(System.currentTimeMillis());

    final Call<ResponseDefaultSocioeconomic> requestCall =
        ServiceFactory.createServices(storage).service.getDefaultAcorn();

    Response<ResponseDefaultSocioeconomic> response;
    System.nanoTime();
    try {
      // Retrofit's execute blocks the calling thread until a reply arrives, so this method cannot
      // run on the Android main thread.
      response = requestCall.execute();
    } catch (IOException e) {
      final long currentTimeMillis = System.currentTimeMillis();
      final Gson gson = new Gson();
      final APIError apiError =
          new APIError("default_acorn", 499,
              TimestampFormatter.format(System.currentTimeMillis(), DateFormats.REQUEST_FORMAT), 1);
      final String requestError = GsonInstrumentation.toJson(gson, apiError, APIError.class);

      final int currentDay = CalendarUtils.getCalendarField(currentTimeMillis, 6);
      PreferenceStore.recordError(currentDay, context, requestError);
      return;
    }

    System.nanoTime();
    if (response.isSuccessful()) {
      final ResponseDefaultSocioeconomic body = response.body();
      final Gson gson = new Gson();
      GsonInstrumentation.toJson(gson, body);

      // A null body or an acorn code of -1 counts as no result, and acorn status -2 is stored
      // instead.
      if (body != null && body.getAcornCode() != -1) {
        // Mobile or WiMAX gives 10; Wi-Fi, Bluetooth or Ethernet gives 2. No active network or any
        // other type leaves 0. For example, an Ethernet connection stores 2.
        int connectionType = 0;
        final ConnectivityManager connectivityManager =
            (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        final NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();

        if (activeNetworkInfo != null) {
          switch (activeNetworkInfo.getType()) {
            case ConnectivityManager.TYPE_MOBILE:
            case ConnectivityManager.TYPE_WIMAX:
              connectionType = 10;
              break;
            case ConnectivityManager.TYPE_WIFI:
            case ConnectivityManager.TYPE_BLUETOOTH:
            case ConnectivityManager.TYPE_ETHERNET:
              connectionType = 2;
              break;
            default:
              break;
          }
        }
        storage.setConnectionType(connectionType);

        storage.setAcornCode(body.getAcornCode());
        final Map<String, String> geographies = body.getGeographies();
        // The NUTS3 code is stored only when the key is present with a non-null value; otherwise
        // any earlier value is left unchanged.
        if (geographies.containsKey("NUTS3")) {
          if (geographies.get("NUTS3") != null) {
            storage.setNuts3Code(geographies.get("NUTS3"));
          }
        }
      } else {
        storage.setAcornStatus(-2);
      }
    } else {
      // Non-2xx: headers are applied and a lock-down is set, then the status is logged under
      // default_acorn.
      final int responseStatus = response.code();
      SyncPreferences.applyResponseHeaders(response);
      storage.setLockDown(21600L);
      final long currentTimeMillis = System.currentTimeMillis();
      final Gson gson = new Gson();
      final APIError apiError =
          new APIError("default_acorn", response.code(),
              TimestampFormatter.format(System.currentTimeMillis(), DateFormats.REQUEST_FORMAT), 1);
      final String requestError = GsonInstrumentation.toJson(gson, apiError, APIError.class);

      final int currentDay = CalendarUtils.getCalendarField(currentTimeMillis, 6);
      PreferenceStore.recordError(currentDay, context, requestError);
    }
  }

  /**
   * Returns false when offline or while the current time is before the stored lock-down expiry. An
   * unregistered client passes only if authorisation succeeds during this call.
   */
  public static boolean isSyncAllowed(Context context, PreferenceStore storage) {
    if (!NetworkChecks.isOnline(context)) {
      return false;
    }
    // When LOCK_DOWN_EXPIRY is absent, the default 21600 is far below any current millisecond
    // clock, so this check passes.
    final long lockDownTime = storage.preferences.getLong("LOCK_DOWN_EXPIRY", 21600L);
    final long currentTime = System.currentTimeMillis();
    if (currentTime < lockDownTime) {
      return false;
    }

    if (!storage.isRegistered()) {
      return ApiRequests.authorise(context, storage);
    }
    return true;
  }

  /**
   * Applies the same checks as isSyncAllowed while holding SyncState.lock for the whole run, so
   * concurrent calls sync one after another.
   */
  public static void syncIfAllowed(Context context, PreferenceStore storage) {
    final SyncState syncState = new SyncState(context, storage);
    synchronized (SyncState.lock) {
      if (!NetworkChecks.isOnline(context)) {
        return;
      }
      final long lockDownTime = storage.preferences.getLong("LOCK_DOWN_EXPIRY", 21600L);
      final long currentTime = System.currentTimeMillis();
      if (currentTime < lockDownTime) {
        return;
      }

      if (!storage.isRegistered()) {
        if (ApiRequests.authorise(context, storage)) {
          // The SyncState was built before authorisation, so it reloads FrameworkData to let
          // syncAll use the data that authorisation stored.
          syncState.frameworkData = storage.getFrameworkData();
          syncState.syncAll();
        }
      } else {
        syncState.syncAll();
      }
    }
  }

  public static void sendCloudToken(Context context, PreferenceStore storage) {
    // Sends nothing unless isSyncAllowed passes. The request is built from the SyncState's
    // FrameworkData and the stored config version and revision, which default to 1 and 2.
    if (SyncScheduler.isSyncAllowed(context, storage)) {
      final SyncState syncState = new SyncState(context, storage);
      final RequestServiceLayer request =
          new RequestServiceLayer(syncState.frameworkData.getClientId(),
              syncState.frameworkData.getFrameworkId(), DataStoreHelper.getAppVersion(context),
              DataStoreHelper.getAppId(context), storage.preferences.getInt("CONFIG_VERSION", 1),
              storage.preferences.getInt("CONFIG_REVISION", 2), context.getPackageName());
      final long timestamp = System.currentTimeMillis();
      request.setTimestamp(DateFormats.REQUEST_FORMAT.format(new Date(timestamp)));
      // A missing stored token is sent as an empty string.
      request.setCloud_token(storage.preferences.getString("CLOUD_MESSAGING_TOKEN", ""));
      request.setCvcql_version("1.8.0");
      request.setChannelType("GCM");
      final Call requestCall =
          ServiceFactory.createServices(storage).service.post2ServiceLayer(
              syncState.frameworkData.getAuthenticationToken(), request, "core", "cloud_token");

      final Gson gson = new Gson();
      // The URL is read before enqueueing and handed to the callback together with the Gson used
      // here.
      final String requestUrl = requestCall.request().url().toString();
      GsonInstrumentation.toJson(gson, request);
      requestCall.enqueue(new CloudTokenCallback(syncState, gson, requestUrl));
    }
  }
}
