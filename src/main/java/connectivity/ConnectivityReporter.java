/*
 * Takes a snapshot of the device's network, Wi-Fi, mobile and GPS state and compares it with the
 * last snapshot kept in preferences. It records an "up" or "down" event for each of the GPS, Wi-Fi
 * and mobile flags that changed. Each change is built twice, once as a connectivity event and once
 * as a journey event with the same type and timestamp. The two lists are stored separately, and
 * only when non-empty. The current snapshot goes to the preference store before the events are
 * stored.
 */
package connectivity;

import android.content.Context;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.norrilor.serendipity.internal.modules.connectivity.model.ContainerConnection;
import com.norrilor.serendipity.internal.storage.PreferenceStore;
import com.norrilor.serendipity.internal.storage.database.ConnectivityEventStore;
import com.norrilor.serendipity.internal.storage.model.ConnectivityEvent;
import com.norrilor.serendipity.internal.storage.model.JourneyEvent;
import com.google.gson.Gson;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;

import dj.CollectionChecks;
import dj.StringChecks;
import dj.TimeUtils;
import dj.Tracing;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.TimeZone;

import op.ArrayListFactory;

@Instrumented
public final class ConnectivityReporter {

  /**
   * Get connectivity states and report any changes by comparing with last saved connectivity states.
   * Use "up" and "down" as values for "gps", "wifi" and "net" connectivity reports.
   *
   * @param context context of the application
   * @param preferences preference store holding the last saved connectivity state
   */
  public static void reportConnectivityChanges(Context context,
                                               PreferenceStore preferences) {

    // One timestamp is passed into the snapshot, and the snapshot's getTimestamp later dates every
    // event of this call.
    long timestamp = System.currentTimeMillis();

    // Get connectivity states
    ConnectivityManager connectivityManager =
        (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    // getActiveNetworkInfo returns null when there is no default network, and the branch below
    // treats that as fully offline.
    NetworkInfo activeNetworkInfo =
        connectivityManager.getActiveNetworkInfo();

    ContainerConnection currentContainerConnection;

    // Offline snapshot: status 1 and all three flags 0, with GPS set to 0 without asking the
    // location service. It equals the first-run default built below, so a device that was never
    // online and is offline now yields no events.
    if (activeNetworkInfo == null) {

      SimpleDateFormat dateFormat = TimeUtils.DATE_FORMAT;
      currentContainerConnection = new ContainerConnection(timestamp,
          1,
          0,
          0,
          0,
          TimeZone.getDefault().getOffset(System.currentTimeMillis()));
    } else {

      int connStatus;

      // Network type maps to a status code: mobile or WiMAX give 10, Wi-Fi, Bluetooth or Ethernet
      // give 2, and any other type gives 0. The status is stored but never compared, so a change
      // of status alone produces no event.
      switch (activeNetworkInfo.getType()) {

        case ConnectivityManager.TYPE_MOBILE:
        case ConnectivityManager.TYPE_WIMAX:
          connStatus = 10;
          break;

        case ConnectivityManager.TYPE_WIFI:
        case ConnectivityManager.TYPE_BLUETOOTH:
        case ConnectivityManager.TYPE_ETHERNET:
          connStatus = 2;
          break;

        default:
          connStatus = 0;
          break;
      }

      boolean isMobileConnected = false;
      // Mobile counts as up when the mobile network is available, even if not connected, so it can
      // read 1 while Wi-Fi carries the traffic.
      @SuppressWarnings("deprecation")
      NetworkInfo mobileNetworkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
      if (mobileNetworkInfo != null) {

        isMobileConnected = mobileNetworkInfo.isAvailable();
      }

      boolean isWifiConnected = false;
      @SuppressWarnings("deprecation")
      NetworkInfo wifiNetworkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
      if (wifiNetworkInfo != null) {

        // Wi-Fi, unlike mobile, counts only when it is fully connected.
        isWifiConnected = wifiNetworkInfo.getState() == NetworkInfo.State.CONNECTED;
      }

      // Also check if GPS is turned on
      boolean isGPSConnected = false;
      LocationManager service = (LocationManager) context
          .getSystemService(Context.LOCATION_SERVICE);
      // A missing location service leaves GPS at 0.
      if (service != null) {
        // gps enabled?
        isGPSConnected =
            service.isProviderEnabled(LocationManager.GPS_PROVIDER);
      }

      SimpleDateFormat dateFormat = TimeUtils.DATE_FORMAT;
      // Booleans are stored as 1 or 0, and the last argument is the zone's current offset from UTC
      // in milliseconds, daylight saving included.
      currentContainerConnection = new ContainerConnection(timestamp,
          connStatus,
          isWifiConnected ? 1 : 0,
          isMobileConnected ? 1 : 0,
          isGPSConnected ? 1 : 0,
          TimeZone.getDefault().getOffset(System.currentTimeMillis()));
    }

    ArrayList<ConnectivityEvent> connectivityEvents = ArrayListFactory.newArrayList();

    // Include journey variant
    ArrayList<JourneyEvent> journeyConnectivityEvents = new ArrayList<>();

    ContainerConnection lastContainerConnection = null;
    // The last snapshot is kept as JSON under this key, and null or empty means none was saved.
    String jsonConnection = preferences.sharedPreferences.getString("LAST_CONTAINER_CONNECTION", null);
    if (StringChecks.isNotEmpty(jsonConnection)) {

      lastContainerConnection = GsonInstrumentation.fromJson(new Gson(), jsonConnection, ContainerConnection.class);
    } else {

      // Without a saved state, start from a disconnected state at install time
      lastContainerConnection = new ContainerConnection(preferences.sharedPreferences.getLong(
          "INSTALL_TIMESTAMP", 0L), 1, 0, 0,
          0, TimeZone.getDefault().getOffset(System.currentTimeMillis()));
    }

    // This is the same offset as the snapshot's, recomputed for the event rows.
    long timezone = TimeZone.getDefault().getOffset(System.currentTimeMillis());

    long eventTimestamp = currentContainerConnection.getTimestamp();

    // Each flag is compared on its own, and a change writes "down" when the new value is 0 and
    // "up" otherwise. Example: saved Wi-Fi 0 and current 1 give a wifi "up" event, while an
    // unchanged GPS or mobile flag adds nothing.
    if (lastContainerConnection.getAvailabilityGPS() !=
        currentContainerConnection.getAvailabilityGPS()) {
      // Gps changed, report

      connectivityEvents.add(new ConnectivityEvent("connectivity",
          "gps", currentContainerConnection.getAvailabilityGPS() == 0 ?
          "down" :
          "up", "", eventTimestamp, timezone));

      // Add to variant container
      String event_type = currentContainerConnection.getAvailabilityGPS() == 0 ?
          "down" :
          "up";
      journeyConnectivityEvents.add(new JourneyEvent("connectivity",
          "gps", event_type, "", "",
          eventTimestamp, timezone));
    }

    if (lastContainerConnection.getAvailabilityWiFi() !=
        currentContainerConnection.getAvailabilityWiFi()) {
      // wifi changed, report

      connectivityEvents.add(new ConnectivityEvent("connectivity",
          "wifi", currentContainerConnection.getAvailabilityWiFi() == 0 ?
          "down" :
          "up", "", eventTimestamp, timezone));

      // Add to variant events
      String event_type = currentContainerConnection.getAvailabilityWiFi() == 0 ?
          "down" :
          "up";
      journeyConnectivityEvents.add(new JourneyEvent("connectivity",
          "wifi", event_type, "", "",
          eventTimestamp, timezone));
    }

    // Mobile changes are reported under the name "net".
    if (lastContainerConnection.getAvailabilityMobile() !=
        currentContainerConnection.getAvailabilityMobile()) {
      // mobile changed, report

      connectivityEvents.add(new ConnectivityEvent("connectivity",
          "net",
          currentContainerConnection.getAvailabilityMobile() == 0 ?
              "down" :
              "up", "", eventTimestamp, timezone));

      // Add to variant events
      String event_type = currentContainerConnection.getAvailabilityMobile() == 0 ?
          "down" :
          "up";
      journeyConnectivityEvents.add(new JourneyEvent("connectivity",
          "net", event_type, "", "",
          eventTimestamp, timezone));
    }

    // Save new connectivity state
    preferences.saveConnection(currentContainerConnection);

    // Empty lists are skipped, so a call with no changes writes nothing to either store.
    if (CollectionChecks.isNotEmpty(connectivityEvents)) {
      ConnectivityEventStore.insert(context, connectivityEvents);
    }

    if (CollectionChecks.isNotEmpty(journeyConnectivityEvents)) {
      PreferenceStore.insertJourneyEvents(context, journeyConnectivityEvents);
    }

    connectivityEvents.clear();
    journeyConnectivityEvents.clear();
    int traceLevel = Tracing.level;
    System.nanoTime();
  }
}
