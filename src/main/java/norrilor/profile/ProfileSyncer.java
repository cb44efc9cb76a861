/*
 * Fetches CVCQL profile parents and assignments over the network and merges them with the list
 * read from q_2.F0. It then re-evaluates the profiles that are new, stale, INDETERMINATE or newer
 * in version, publishes profile tags and queues POI fetches. syncProfiles drives the whole path
 * and calls refreshPoiProfiles only after a run that evaluated something. Both methods work on the
 * context and the q_2 store given at construction. Calls on v_2 and s_2 are wrapped in the u0_2.r
 * and u0_2.u monitors, and ProfileEvaluator holds u0_2.r as well.
 */
package norrilor.profile;

import android.content.Context;
import android.util.Pair;

import api.ServiceProvider;

import app.network.ApiRequests;
import app.network.SyncScheduler;

import com.norrilor.serendipity.internal.cvcql.parser.CvcqlAssignment;
import com.norrilor.serendipity.internal.cvcql.parser.CvcqlProfileParent;
import com.norrilor.serendipity.internal.cvcql.profile.ContainerProfile;
import com.norrilor.serendipity.internal.cvcql.profile.ProfileTrilean;
import com.norrilor.serendipity.internal.modules.location.model.ContainerLocation;
import com.norrilor.serendipity.internal.modules.location.model.LatLng;
import com.norrilor.serendipity.internal.servicelayer.retrofit.response.ResponseProfiles;
import com.norrilor.serendipity.internal.servicelayer.serialisable.analytics.APIError;
import com.norrilor.serendipity.internal.servicelayer.serialisable.framework.FrameworkData;
import com.norrilor.serendipity.internal.storage.database.s_2;
import com.norrilor.serendipity.internal.storage.database.u0_2;
import com.norrilor.serendipity.internal.storage.database.v_2;
import com.norrilor.serendipity.internal.storage.q_2;
import com.google.gson.Gson;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;

import common.CollectionChecks;
import common.DebugFlags;
import common.EntryCountComparator;
import common.GeoHashes;
import common.NetworkFlags;
import common.NetworkState;
import common.ResponseLogger;
import common.TimeUtils;

import audiences.CalendarUtils;
import audiences.DateFormatter;

import evaluation.ProfileBelongsEvaluator;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import poi.PoiFetchLock;
import poi.PoiFetcher;

import retrofit2.Call;
import retrofit2.Response;

@Instrumented
public final class ProfileSyncer {

    public final Context context;
    public final q_2 profileStore;

    public ProfileSyncer(Context context, q_2 preferenceStore) {
        this.context = context;
        this.profileStore = preferenceStore;
    }

    /**
     * Returns true only when at least one profile was re-evaluated. A refused schedule, a failed
     * or empty response, or nothing to update all give false. It blocks on a synchronous Retrofit
     * call, so it must run off the main thread.
     */
    public final boolean syncProfiles() {
        boolean canSync = SyncScheduler.canSync(this.context, profileStore);
        int i = 0;
        // No request or store call is made when SyncScheduler.canSync returns false.
        if (!canSync) {
            return false;
        }
        Context context = this.context;
        q_2 preferenceStore = profileStore;
        long currentTimeMillis = System.currentTimeMillis();
        SimpleDateFormat dateFormat = TimeUtils.DATE_FORMAT;
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(currentTimeMillis);
        q_2.G(calendar.get(Calendar.DAY_OF_YEAR), context, "count_profiles");
        FrameworkData data = preferenceStore.n0();
        // The authentication token, client id and framework id all come from the FrameworkData
        // returned by preferenceStore.n0().
        Call<ResponseProfiles> call = ServiceProvider.get(preferenceStore).service
                .getProfiles(data.getAuthenticationToken(), data.getClientId(), data.getFrameworkId(), "1.8.0");
        System.nanoTime();
        Pair pair;
        // Both failure paths leave pair as (FALSE, null) and fall through to the single check
        // after the block; the labelled break skips the success handling.
        request: {
            Response<ResponseProfiles> response;
            try {
                // execute blocks until the response arrives; an IOException here means no HTTP
                // response was received at all.
                response = call.execute();
            } catch (IOException e) {
                int level = DebugFlags.LEVEL;
                // 499 marks a request that never got a response
                q_2.h(CalendarUtils.calendarField(System.currentTimeMillis(), 6), context,
                        GsonInstrumentation.toJson(new Gson(),
                        new APIError("profile", 499, DateFormatter.format(System.currentTimeMillis(), TimeUtils.TIMESTAMP_FORMAT), 1), APIError.class));
                pair = new Pair<>(Boolean.FALSE, null);
                break request;
            }
            int flag = NetworkFlags.LEVEL;
            System.nanoTime();
            if (response.isSuccessful()) {
                ResponseProfiles body = response.body();
                GsonInstrumentation.toJson(new Gson(), body);
                pair = new Pair<>(Boolean.TRUE, body);
            } else {
                response.code();
                ResponseLogger.log(response);
                preferenceStore.p0(21600L);
                q_2.h(CalendarUtils.calendarField(System.currentTimeMillis(), 6), context,
                        GsonInstrumentation.toJson(new Gson(),
                        new APIError("profile", response.code(), DateFormatter.format(System.currentTimeMillis(), TimeUtils.TIMESTAMP_FORMAT), 1),
                        APIError.class));
                pair = new Pair<>(Boolean.FALSE, null);
            }
        }
        // Both failure paths set first to FALSE, so only the success path gets past this check.
        if (!(Boolean) pair.first) {
            return false;
        }
        // A successful response can still carry a null body, and that also ends the sync with
        // false.
        ResponseProfiles profilesResponse = (ResponseProfiles) pair.second;
        if (profilesResponse == null) {
            return false;
        }
        List<CvcqlAssignment> assignments = profilesResponse.getCvcqlAssignmentsList();
        List<CvcqlProfileParent> profileParents = profilesResponse.getCvcqlProfileParentList();
        // The method stops here only when both lists are empty; one non-empty list is enough to
        // continue.
        if (!CollectionChecks.isNotEmpty(profileParents) && !CollectionChecks.isNotEmpty(assignments)) {
            q_2.j0(this.context);
            return false;
        }
        profileParents.size();
        // Parents are added first with INDETERMINATE state and assignments after them with the
        // state the server sent, so parents always precede assignments in the list.
        ArrayList newProfiles = new ArrayList<>(profileParents.size());
        for (CvcqlProfileParent parent : profileParents) {
            newProfiles.add(new ContainerProfile(parent.getCvcqlProfile(), ProfileTrilean.INDETERMINATE));
        }
        for (CvcqlAssignment assignment : assignments) {
            // Upper-casing with Locale.US keeps the conversion independent of the device locale
            // before valueOf looks up the name.
            newProfiles.add(new ContainerProfile(assignment,
                    ProfileTrilean.valueOf(assignment.getBelongsTo().toUpperCase(Locale.US))));
        }
        long now = System.currentTimeMillis();
        // The list from q_2.F0 is read before q_2.j0 is called, and the steps below use only this
        // copy.
        ArrayList storedProfiles = q_2.F0(this.context);
        q_2.j0(this.context);
        ArrayList profilesToUpdate = new ArrayList<>();
        ArrayList profilesNotToUpdate = new ArrayList<>();
        // Stored profiles that are still current and within their update interval keep their result
        int storedCount = storedProfiles.size();
        int storedIndex = 0;
        while (storedIndex < storedCount) {
            Object element = storedProfiles.get(storedIndex);
            storedIndex++;
            ContainerProfile profile = (ContainerProfile) element;
            // Expired stored profiles are dropped outright, as are those not found among the new
            // profiles by ContainerProfile.equals.
            if (profile.getExpiry() < now) {
                profile.toString();
                continue;
            }
            if (!newProfiles.contains(profile)) {
                profile.toString();
                continue;
            }
            // A version of -1 keeps the stored result without any time check.
            if (profile.getProfileVersion() == -1) {
                profilesNotToUpdate.add(profile);
                continue;
            }
            if (!ProfileTrilean.INDETERMINATE.equals(profile.isBelongs())) {
                long timestamp = profile.getTimestamp();
                // Worked example: with timestamp 1000 and updateEvery 500, the profile is kept
                // while now is at most 1500, and at now 1600 it is re-evaluated. INDETERMINATE
                // results skip this check and always go to re-evaluation.
                if (profile.getUpdateEvery() + timestamp >= now) {
                    profilesNotToUpdate.add(profile);
                    continue;
                }
            }
            profilesToUpdate.add(profile);
        }
        // Fresh profiles take over the previous result of their stored counterpart
        int newCount = newProfiles.size();
        int newIndex = 0;
        while (newIndex < newCount) {
            Object element = newProfiles.get(newIndex);
            newIndex++;
            ContainerProfile profile = (ContainerProfile) element;
            if (profile.getExpiry() < now) {
                profile.toString();
                continue;
            }
            // Each new profile is looked up in both lists with indexOf, so the match follows
            // ContainerProfile.equals rather than object identity.
            int oldNotToUpdate = profilesNotToUpdate.indexOf(profile);
            int oldToUpdate = profilesToUpdate.indexOf(profile);
            if (oldNotToUpdate > -1) {
                ContainerProfile oldProfile = (ContainerProfile) profilesNotToUpdate.get(oldNotToUpdate);
                profile.setBelongs(oldProfile.isBelongs());
                profile.setTimestamp(oldProfile.getTimestamp());
                // The stored entry is removed, so only the new object remains in either list.
                profilesNotToUpdate.remove(oldNotToUpdate);
                // A higher version forces re-evaluation but carries the old result until then:
                // stored version 2 with new version 3 goes to profilesToUpdate, while equal
                // versions keep the old result.
                if (profile.getProfileVersion() > oldProfile.getProfileVersion()) {
                    profilesToUpdate.add(profile);
                    continue;
                }
                profilesNotToUpdate.add(profile);
                continue;
            }
            // A stored profile that was already due for update stays due; the new object simply
            // replaces it.
            if (oldToUpdate > -1) {
                ContainerProfile oldProfile = (ContainerProfile) profilesToUpdate.get(oldToUpdate);
                profile.setBelongs(oldProfile.isBelongs());
                profile.setTimestamp(oldProfile.getTimestamp());
                profilesToUpdate.remove(oldToUpdate);
                profilesToUpdate.add(profile);
                continue;
            }
            // Unmatched new profiles with version -1 keep the state they arrived with, and all
            // others are evaluated.
            if (profile.getProfileVersion() == -1) {
                profilesNotToUpdate.add(profile);
                continue;
            }
            profilesToUpdate.add(profile);
        }
        // Profiles that keep their results are handed to q_2.r0 even when the method later returns
        // false for lack of work.
        if (CollectionChecks.isNotEmpty(profilesNotToUpdate)) {
            q_2.r0(this.context, profilesNotToUpdate);
        }
        if (!CollectionChecks.isNotEmpty(profilesToUpdate)) {
            return false;
        }
        profilesToUpdate.size();
        // Sorting with ProfileDependencyComparator fixes the order in which dependent profiles are
        // evaluated and passed on below.
        Collections.sort(profilesToUpdate, new ProfileDependencyComparator());
        ProfileBelongsEvaluator evaluator = new ProfileBelongsEvaluator(this.context, profileStore);
        long evaluatedAt = System.currentTimeMillis();
        ArrayList independentProfiles = new ArrayList<>();
        ArrayList dependentProfiles = new ArrayList<>();
        int updateCount = profilesToUpdate.size();
        int updateIndex = 0;
        while (updateIndex < updateCount) {
            Object element = profilesToUpdate.get(updateIndex);
            updateIndex++;
            ContainerProfile profile = (ContainerProfile) element;
            // The split reads the dependency list in the CVCQL metadata annotations, not
            // ContainerProfile.getProfileDependencies, which the comparator reads.
            if (CollectionChecks.isNotEmpty(profile.getCvcqlProfile().getMetadata().getAnnotations().getProfileDependencies())) {
                dependentProfiles.add(profile);
                continue;
            }
            // Every profile evaluated in this run gets the same timestamp, evaluatedAt, and the
            // updateEvery check compares against it.
            profile.setTimestamp(evaluatedAt);
            profile.setBelongs(evaluator.evaluate(profile.getCvcqlProfile()));
            independentProfiles.add(profile);
        }
        // Independent results go to q_2.r0 in one batch before any dependent profile is evaluated.
        if (CollectionChecks.isNotEmpty(independentProfiles)) {
            independentProfiles.size();
            q_2.r0(this.context, independentProfiles);
        }
        dependentProfiles.size();
        // Profiles with dependencies are evaluated and stored one at a time
        int dependentCount = dependentProfiles.size();
        // The counter i declared at the start of the method is still 0 here, so this loop covers
        // every dependent profile.
        while (i < dependentCount) {
            Object element = dependentProfiles.get(i);
            i++;
            ContainerProfile profile = (ContainerProfile) element;
            profile.setTimestamp(evaluatedAt);
            profile.setBelongs(evaluator.evaluate(profile.getCvcqlProfile()));
            Context profileContext = this.context;
            // Each dependent profile goes through v_2.N0 under u0_2.r, the monitor
            // ProfileEvaluator holds around v_2.j1, so those calls are serialized.
            synchronized (u0_2.r) {
                new v_2(profileContext).N0(profile);
            }
        }
        // The POI refresh runs only after at least one profile was evaluated; every earlier exit
        // skips it.
        refreshPoiProfiles();
        return true;
    }

    /**
     * Publishes profile tags and fetches missing POI data for the most visited areas.
     */
    public final void refreshPoiProfiles() {
        ArrayList profiles = q_2.F0(this.context);
        // The cutoff is the current time minus the MAX_CLUSTER_LOCATIONS_DAYS_LABEL setting
        // (default DebugFlags.MAX_CLUSTER_LOCATIONS_AGE), so that setting is taken in
        // milliseconds. The MAX_PASS_BY_LOCATION_COUNT_LABEL setting, default 500, is passed as
        // well.
        ArrayList locations = q_2.b(this.context,
                System.currentTimeMillis() - profileStore.a.getLong("MAX_CLUSTER_LOCATIONS_DAYS_LABEL", DebugFlags.MAX_CLUSTER_LOCATIONS_AGE),
                profileStore.a.getInt("MAX_PASS_BY_LOCATION_COUNT_LABEL", 500));
        locations.size();
        HashMap poiCountMap = new HashMap<>();
        int locationCount = locations.size();
        int i = 0;
        int locationIndex = 0;
        while (locationIndex < locationCount) {
            Object element = locations.get(locationIndex);
            locationIndex++;
            ContainerLocation location = (ContainerLocation) element;
            double latitude = location.getLatitude();
            double longitude = location.getLongitude();
            // Each location becomes a GeoHashes cell string built with argument 10, and locations
            // that share a cell are counted together: three locations in one cell give it a count
            // of 3.
            String cell = GeoHashes.encode(new LatLng(latitude, longitude), 10).toHashString();
            if (poiCountMap.containsKey(cell)) {
                poiCountMap.put(cell, ((Integer) poiCountMap.get(cell)).intValue() + 1);
                continue;
            }
            poiCountMap.put(cell, 1);
        }
        Set entries = poiCountMap.entrySet();
        ArrayList sortedEntries = new ArrayList<>(entries);
        // The LinkedHashMap below keeps the order EntryCountComparator produces, so the key list
        // built from it follows the same ranking.
        Collections.sort(sortedEntries, new EntryCountComparator());
        LinkedHashMap sortedCounts = new LinkedHashMap<>();
        int entryCount = sortedEntries.size();
        int entryIndex = 0;
        while (entryIndex < entryCount) {
            Object element = sortedEntries.get(entryIndex);
            entryIndex++;
            Map.Entry entry = (Map.Entry) element;
            sortedCounts.put(entry.getKey(), entry.getValue());
        }
        Set cells = sortedCounts.keySet();
        ArrayList regions = new ArrayList<>(cells);
        List subset = regions;
        regions.size();
        // Only the first five cells in that order are used: seven cells give five, and four cells
        // give all four.
        if (regions.size() > 4) {
            subset = regions.subList(0, 5);
        }
        HashMap profileBelongsTagKeyValueMap = new HashMap<>();
        ArrayList poisToFetch = new ArrayList<>();
        ArrayList seenPois = new ArrayList<>();
        int profileCount = profiles.size();
        while (i < profileCount) {
            Object element = profiles.get(i);
            i++;
            ContainerProfile profile = (ContainerProfile) element;
            // Profiles with version -1 that hold TRUE are tagged by profile name and skip the POI
            // step entirely.
            if (profile.getProfileVersion() == -1 && ProfileTrilean.TRUE.equals(profile.isBelongs())) {
                profileBelongsTagKeyValueMap.put(profile.getProfileName(), String.valueOf(true));
                continue;
            }
            // Other profiles are tagged under their metadata name only when they hold TRUE and are
            // marked external. Every profile reaching this point still has its POI dependencies
            // checked, whatever its state.
            if (ProfileTrilean.TRUE.equals(profile.isBelongs())
                    && profile.getCvcqlProfile().getMetadata().getAnnotations().isExternal()) {
                profileBelongsTagKeyValueMap.put(profile.getCvcqlProfile().getMetadata().getName(), String.valueOf(true));
            }
            for (String poi : profile.getPoiDependencies()) {
                // seenPois ensures each POI name is handled once across all profiles, even when
                // several profiles list it.
                if (!seenPois.contains(poi)) {
                    seenPois.add(poi);
                    // When q_2.C is false the POI is queued for every selected cell. Otherwise
                    // s_2.O0 receives a copy of the cells, and only the list it returns is queued,
                    // if that list is non-empty.
                    if (!q_2.C(this.context, poi)) {
                        poisToFetch.add(new Pair(poi, subset));
                        continue;
                    }
                    Context context = this.context;
                    ArrayList requestedRegions = new ArrayList<>(subset);
                    List missingRegions;
                    synchronized (u0_2.u) {
                        missingRegions = new s_2(context).O0(poi, requestedRegions);
                    }
                    if (CollectionChecks.isNotEmpty(missingRegions)) {
                        poisToFetch.add(new Pair(poi, missingRegions));
                    }
                }
            }
        }
        poisToFetch.size();
        profileBelongsTagKeyValueMap.toString();
        // Q receives the tag map on every call, even when the map is empty.
        profileStore.Q(profileBelongsTagKeyValueMap);
        if (CollectionChecks.isNotEmpty(poisToFetch)) {
            Object lock = PoiFetchLock.LOCK;
            Context context = this.context;
            q_2 preferenceStore = profileStore;
            // The fetch needs a connection and a clock at or past the LOCK_DOWN_EXPIRY setting
            // (default 21600); otherwise the queued POIs are dropped for this run.
            if (NetworkState.isConnected(context)) {
                long lockDownExpiry = preferenceStore.a.getLong("LOCK_DOWN_EXPIRY", 21600L);
                if (System.currentTimeMillis() >= lockDownExpiry) {
                    // When Y0 is false the fetch runs only if ApiRequests.authorise returns true;
                    // when Y0 is true the fetch runs without that step.
                    if (!preferenceStore.Y0()) {
                        if (ApiRequests.authorise(context, preferenceStore)) {
                            new PoiFetcher(context, preferenceStore).fetch(poisToFetch);
                            return;
                        }
                    } else {
                        new PoiFetcher(context, preferenceStore).fetch(poisToFetch);
                    }
                }
            }
        }
    }
}
