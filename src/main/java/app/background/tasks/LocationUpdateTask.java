/*
 * Handles a batch of location fixes using only the newest one, which is saved as the last
 * location. If any POIs are stored, journeys are rerouted when no previous geofence-update point
 * exists or the device has moved past the configured distance from it. Next, unless the fix is
 * within DebugFlags.POI_DISTANCE of the last POI-update point, the location is synced when the
 * device is online. That sync happens immediately or per SyncPolicy; otherwise the point is kept
 * as pending.
 */
package app.background.tasks;

import android.content.Context;
import android.location.Location;
import android.os.Process;

import com.norrilor.serendipity.internal.modules.location.model.LatLng;
import com.norrilor.serendipity.internal.receiver.LocationReceiver;
import com.norrilor.serendipity.internal.storage.PreferenceStore;
import com.norrilor.serendipity.internal.storage.database.DatabaseGuard;
import com.norrilor.serendipity.internal.storage.database.PoiDatabase;

import app.norrilor.storage.EncryptedPreferences;

import util.DebugFlags;
import util.NetworkUtils;
import util.StringChecks;

import geo.GeoUtils;
import geo.JourneyRouter;

import location.LocationSyncer;

import sync.SyncPolicy;

import java.util.List;

public final class LocationUpdateTask implements Runnable {
  private final List<Location> locations;
  private final PreferenceStore store;
  private final Context context;

  public LocationUpdateTask(LocationReceiver receiver, List<Location> locations, PreferenceStore store, Context context) {
    this.locations = locations;
    this.store = store;
    this.context = context;
  }

  @Override
  public void run() {
    Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
    // The last element is taken as the newest fix, so the list must not be empty.
    Location location = locations.get(locations.size() - 1);
    LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
    store.setLastLocation(latLng);

    final Context appContext = context.getApplicationContext();
    final PreferenceStore store = this.store;
    long poiCount;
    synchronized (DatabaseGuard.POI_LOCK) {
      poiCount = new PoiDatabase(appContext).countPois();
    }
    // Geofence rerouting is skipped entirely when the POI table is empty.
    if (poiCount != 0L) {
      EncryptedPreferences preferences = store.preferences;
      String lastFenceLat = preferences.getString("GEOFENCE_LAST_UPDATE_LAT", null);
      String lastFenceLng = preferences.getString("GEOFENCE_LAST_UPDATE_LNG", null);
      LatLng lastFenceUpdate = null;
      // Coordinates are stored as strings, and both must be non-empty to form a previous point;
      // otherwise the point counts as missing.
      if (StringChecks.isNotEmpty(lastFenceLat) && StringChecks.isNotEmpty(lastFenceLng)) {
        lastFenceUpdate = new LatLng(Double.parseDouble(lastFenceLat), Double.parseDouble(lastFenceLng));
      }
      // The distance is stored as a long and widened to float for comparison with distanceBetween.
      float fenceUpdateDistance = store.preferences.getLong("GEOFENCE_UPDATE_DISTANCE", DebugFlags.DEFAULT_UPDATE_DISTANCE);
      // A missing previous point always reroutes; otherwise, for example, a move of 600 against a
      // threshold of 500 reroutes, while a move of 500 does not.
      if (lastFenceUpdate == null || GeoUtils.distanceBetween(lastFenceUpdate, latLng) > fenceUpdateDistance) {
        final Context context = this.context.getApplicationContext();
        final PreferenceStore store2 = this.store;
        JourneyRouter.route(context, latLng, store2);
      }
    }

    EncryptedPreferences preferences = this.store.preferences;
    String lastPoiLat = preferences.getString("POI_LAST_UPDATE_LAT", null);
    String lastPoiLng = preferences.getString("POI_LAST_UPDATE_LNG", null);
    LatLng lastLocationSent = null;
    if (StringChecks.isNotEmpty(lastPoiLat) && StringChecks.isNotEmpty(lastPoiLng)) {
      lastLocationSent = new LatLng(Double.parseDouble(lastPoiLat), Double.parseDouble(lastPoiLng));
    }
    // With no previous POI point the sync path always runs; otherwise the move must exceed
    // POI_DISTANCE.
    if (lastLocationSent != null) {
      if (!(GeoUtils.distanceBetween(lastLocationSent, latLng) > DebugFlags.POI_DISTANCE)) {
        return;
      }
    }

    final Context context2 = this.context.getApplicationContext();
    // The sync path builds its own PreferenceStore from the application context instead of using
    // the injected store.
    final PreferenceStore store3 = new PreferenceStore(context2);
    // When offline, the location is neither synced nor saved as pending.
    if (NetworkUtils.isConnected(context2)) {
      // With immediate sync off, SyncPolicy chooses between syncing now and keeping the point for
      // later; with it on, the location is synced directly.
      if (!store3.isImmediateSyncEnabled()) {
        if (SyncPolicy.shouldSync(context2, store3)) {
          LocationSyncer.sync(context2, latLng, store3);
          return;
        }
        // Kept for a later synchronisation.
        store3.setPendingLocation(latLng);
        return;
      }
      LocationSyncer.sync(context2, latLng, store3);
    }
  }
}
