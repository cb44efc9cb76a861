/*
 * Turns a geofence intent into stored geofence and journey events, and may dispatch journey
 * notifications. Triggering request IDs are looked up as POIs under the POI lock to find
 * geohashes. For enter and exit transitions, each triggering geofence yields one GeofenceEvent and
 * one JourneyEvent. IDs prefixed "ACTION:" are also matched against the current journey actions,
 * and a match whose direction fits the transition and whose profile evaluates favourably is
 * dispatched. The journey events, the geofence events and a per-day geofence count are then
 * written.
 */
package app.background.tasks;

import android.content.Context;
import android.content.Intent;
import android.os.Process;

import com.norrilor.serendipity.internal.cvcql.action.ContainerAction;
import com.norrilor.serendipity.internal.cvcql.parser.CvcqlAction$Type;
import com.norrilor.serendipity.internal.cvcql.parser.CvcqlProfileAction;
import com.norrilor.serendipity.internal.cvcql.profile.ProfileTrilean;
import com.norrilor.serendipity.internal.modules.poi.model.ContainerPOI;
import com.norrilor.serendipity.internal.storage.PreferenceStore;
import com.norrilor.serendipity.internal.storage.database.DatabaseGuard;
import com.norrilor.serendipity.internal.storage.database.PoiDatabase;
import com.norrilor.serendipity.internal.storage.model.GeofenceEvent;
import com.norrilor.serendipity.internal.storage.model.JourneyEvent;
import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.GeofencingEvent;
import com.google.gson.Gson;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;

import norrilor.profile.ProfileEvaluator;

import util.CollectionUtils;

import audiences.CalendarUtils;

import notification.NotificationPresenter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TimeZone;

@Instrumented
public final class GeofenceTransitionTask implements Runnable {

  private final Context context;
  private final Intent intent;
  private final PreferenceStore store;

  public GeofenceTransitionTask(Context context, Intent intent, PreferenceStore store) {
    this.context = context;
    this.store = store;
    this.intent = intent;
  }

  @Override
  public void run() {
    Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
    final Context appContext = context.getApplicationContext();
    final PreferenceStore store = this.store;

    GeofencingEvent geofenceEvent = GeofencingEvent.fromIntent(intent);
    // An event with an error ends the run with nothing recorded.
    if (geofenceEvent.hasError()) {
      return;
    }

    System.nanoTime();
    List<Geofence> triggeringGeofences = geofenceEvent.getTriggeringGeofences();
    // An empty or missing trigger list also ends the run before any database work.
    if (!CollectionUtils.isNotEmpty(triggeringGeofences)) {
      return;
    }

    // The set drops duplicate request IDs before they are sent to the POI lookup.
    HashSet<String> triggeringPoiIds = new HashSet<>();
    for (Geofence poi : triggeringGeofences) {
      poi.getRequestId();
      triggeringPoiIds.add(poi.getRequestId());
    }

    triggeringPoiIds.size();
    Map<String, ContainerPOI> poiMap;
    if (!triggeringPoiIds.isEmpty()) {
      String[] poiIdArray = triggeringPoiIds.toArray(new String[0]);
      // POI reads hold DatabaseGuard.POI_LOCK, which LocationUpdateTask also holds when counting
      // POIs.
      synchronized (DatabaseGuard.POI_LOCK) {
        poiMap = new PoiDatabase(appContext).getPoisByIds(poiIdArray);
      }
    } else {
      poiMap = new HashMap<>();
    }

    // All events from this run share the trigger fix time and the current zone offset in
    // milliseconds, including daylight saving, for example 3600000 for UTC+1.
    long triggerTime = geofenceEvent.getTriggeringLocation().getTime();
    long timeZoneOffset = TimeZone.getDefault().getOffset(System.currentTimeMillis());
    ArrayList<GeofenceEvent> geofenceEvents = new ArrayList<>();
    ArrayList<JourneyEvent> journeyEvents = new ArrayList<>();
    int transition = geofenceEvent.getGeofenceTransition();
    // Any other transition, such as dwell, leaves both lists empty, so nothing is stored or
    // counted.
    if (transition == Geofence.GEOFENCE_TRANSITION_ENTER || transition == Geofence.GEOFENCE_TRANSITION_EXIT) {
      String triggeringEvent = "the Geofence service is not available now";
      switch (transition) {
        case Geofence.GEOFENCE_TRANSITION_ENTER:
          triggeringEvent = "entry";
          break;
        case Geofence.GEOFENCE_TRANSITION_EXIT:
          triggeringEvent = "exit";
          break;
      }

      // Journey actions are loaded once per run and rescanned for each "ACTION:" geofence.
      ArrayList<ContainerAction> journeys = PreferenceStore.getActionsOfType(
          appContext, CvcqlAction$Type.JOURNEY, System.currentTimeMillis());
      journeys.size();

      NotificationPresenter presenter = new NotificationPresenter(appContext, store);
      ProfileEvaluator profileEvaluator = new ProfileEvaluator(appContext, store);
      Gson gson = new Gson();
      for (Geofence triggeringPoi : geofenceEvent.getTriggeringGeofences()) {
        String triggeringId = triggeringPoi.getRequestId();
        // The geohash stays empty for an ID that is neither a known POI nor an action ID, yet its
        // events are still recorded below.
        String geohash = "";
        if (poiMap.containsKey(triggeringId)) {
          geohash = poiMap.get(triggeringId).getGeohash();
        } else if (triggeringId.startsWith("ACTION:")) {
          // For example, "ACTION:42" becomes "42", which is then compared with each journey
          // action's ID.
          String targetActionId = triggeringId.replace("ACTION:", "");
          for (ContainerAction journeyAction : journeys) {
            if (targetActionId.equals(journeyAction.getActionId())) {
              CvcqlProfileAction action = GsonInstrumentation.fromJson(gson,
                  journeyAction.getSerialised(), CvcqlProfileAction.class);
              String direction = action.getCvcqlNotification().getJourneyAction().getDirection();

              // An "outbound" journey action continues on a geofence exit,
              // any other direction on a geofence entry.
              int requiredTransition = direction.equals("outbound")
                  ? Geofence.GEOFENCE_TRANSITION_EXIT
                  : Geofence.GEOFENCE_TRANSITION_ENTER;
              // A mismatched transition moves on to the next journey action rather than ending the
              // scan, so a later action with the same ID can still match.
              if (transition != requiredTransition) {
                continue;
              }

              ProfileTrilean profileEvaluation = profileEvaluator.evaluateProfile(
                  journeyAction.getProfileName());
              journeyAction.getProfileName();
              Objects.toString(profileEvaluation);

              // Dispatch happens only when the evaluation is neither FALSE nor INDETERMINATE.
              if (profileEvaluation.equals(ProfileTrilean.FALSE)
                  || profileEvaluation.equals(ProfileTrilean.INDETERMINATE)) {
                journeyAction.getProfileName();
                continue;
              }

              presenter.dispatch(journeyAction);
              // The first dispatched action ends the scan, so each triggering geofence dispatches
              // at most one journey action.
              break;
            }
          }
        }

        // Events are added for every triggering geofence whether or not anything was dispatched,
        // with the three double arguments fixed at zero.
        geofenceEvents.add(new GeofenceEvent("geospatial",
            "public", triggeringEvent, triggeringId, geohash,
            0d, 0d, 0d, triggerTime, timeZoneOffset));
        journeyEvents.add(new JourneyEvent("geospatial",
            "public", triggeringEvent, triggeringId, geohash,
            triggerTime, timeZoneOffset));
      }
    }

    if (CollectionUtils.isNotEmpty(journeyEvents)) {
      PreferenceStore.insertJourneyEvents(appContext, journeyEvents);
    }

    // The count is recorded under "count_geofence" for today's day of year; for example, two
    // events on day 45 record 2 for day 45.
    if (CollectionUtils.isNotEmpty(geofenceEvents)) {
      DatabaseGuard.insertGeofenceEvents(appContext, geofenceEvents);
      PreferenceStore.recordCount(appContext, CalendarUtils.getCalendarField(System.currentTimeMillis(), Calendar.DAY_OF_YEAR), geofenceEvents.size(), "count_geofence");
    }

    journeyEvents.clear();
    geofenceEvents.clear();

    System.nanoTime();
  }
}
