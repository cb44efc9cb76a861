/*
 * Syncs the linked audiences for the client hashes kept in PreferenceStore. It first prunes stale
 * hashes and writes the pruned map back. If any hashes remain and SyncScheduler allows a sync, it
 * sends them in one blocking request and stores the returned audience list. A failed request
 * records an APIError in the store instead. The result is packed into a Pair of success flag and
 * body, and only that Pair decides whether anything is saved.
 */
package audiences;

import android.content.Context;
import android.util.Pair;

import api.ApiClient;

import app.network.SyncScheduler;

import com.norrilor.serendipity.internal.servicelayer.retrofit.response.ResponseLinkedAudiences;
import com.norrilor.serendipity.internal.servicelayer.serialisable.analytics.APIError;
import com.norrilor.serendipity.internal.servicelayer.serialisable.framework.FrameworkData;
import com.norrilor.serendipity.internal.storage.PreferenceStore;
import com.google.gson.Gson;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import retrofit2.Call;
import retrofit2.Response;

import utils.DebugFlags;
import utils.LogConfig;
import utils.MapChecks;
import utils.ResponseLogger;
import utils.StringChecks;
import utils.TimeUtils;

@Instrumented
public final class LinkedAudiencesSync {
    public final Context context;
    public final PreferenceStore storage;

    public LinkedAudiencesSync(Context context, PreferenceStore preferenceStore) {
        this.context = context;
        this.storage = preferenceStore;
    }

    /**
     * Uses a synchronous call.execute, so it blocks the calling thread; on Android a network call
     * on the main thread throws NetworkOnMainThreadException.
     */
    public final void refreshLinkedAudiences() {
        Map map = this.storage.getClientHashes();
        // With no stored hashes the map becomes empty, so the later non-empty check skips the
        // whole request.
        if (!MapChecks.isNotEmpty(map)) {
            map = new HashMap();
        } else {
            // Keep only client hashes seen within the last 100 days
            HashMap hashMap = new HashMap();
            long currentTimeMillis = System.currentTimeMillis();
            Iterator it = map.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry entry = (Map.Entry) it.next();
                // toDays truncates, so a hash seen 99 days and 23 hours ago counts as 99 and is
                // kept, while one seen exactly 100 days ago is dropped.
                if (TimeUnit.MILLISECONDS.toDays(currentTimeMillis - ((Number) entry.getValue()).longValue()) < 100) {
                    hashMap.put(entry.getKey(), entry.getValue());
                }
            }
            String clientHash = this.storage.preferences.getString("CLIENT_HASH", "");
            PreferenceStore preferenceStore = this.storage;
            // The current client hash is cleared only when it is set and was pruned from the map,
            // which keeps it in step with the stored hashes.
            if (StringChecks.isNotEmpty(clientHash) && !hashMap.containsKey(clientHash)) {
                preferenceStore.clearClientHash();
            }
            // Written back even when nothing was pruned, replacing the stored map with the
            // filtered copy.
            preferenceStore.setClientHashes(hashMap);
            map = hashMap;
        }
        if (MapChecks.isNotEmpty(map)) {
            Context context = this.context;
            PreferenceStore storage = this.storage;
            // Pruning still happens when sync is not allowed; only the network request is skipped.
            if (SyncScheduler.isSyncAllowed(context, storage)) {
                Context appContext = this.context;
                PreferenceStore store = this.storage;
                // For a package named com.example.app this sends com.example.app-android.
                String appIdentifier = appContext.getPackageName() + "-android";
                ArrayList<String> clientHashes = new ArrayList<>(map.keySet());
                FrameworkData frameworkData = store.getFrameworkData();
                // Authentication token, client id and framework id all come from the stored
                // FrameworkData, and every retained hash is sent in one list.
                Call<ResponseLinkedAudiences> call = ApiClient.getInstance(store).service.getLinkedAudiences(frameworkData.getAuthenticationToken(), frameworkData.getClientId(), frameworkData.getFrameworkId(), appIdentifier, clientHashes);
                System.nanoTime();
                Pair pair;
                // The labeled block lets the IOException path set a failed Pair and jump past the
                // response handling, since there is no response to inspect.
                request:
                {
                    Response<ResponseLinkedAudiences> response;
                    try {
                        response = call.execute();
                    } catch (IOException e) {
                        int debugLevel = DebugFlags.ERROR_LEVEL;
                        long currentTimeMillis = System.currentTimeMillis();
                        SimpleDateFormat dayFormat = TimeUtils.DAY_FORMAT;
                        // 6 is Calendar.DAY_OF_YEAR; 499 marks a request that never got a response
                        PreferenceStore.recordApiError(CalendarUtils.getCalendarField(currentTimeMillis, 6), appContext,
                                GsonInstrumentation.toJson(new Gson(),
                                new APIError("linked_audiences", 499, DateFormatter.formatDate(System.currentTimeMillis(), TimeUtils.TIMESTAMP_FORMAT), 1),
                                APIError.class));
                        pair = new Pair<>(Boolean.FALSE, null);
                        break request;
                    }
                    int responseLevel = LogConfig.RESPONSE_LEVEL;
                    System.nanoTime();
                    // Retrofit counts status codes 200 to 299 as successful; the body may still be
                    // null, which is checked below.
                    if (response.isSuccessful()) {
                        ResponseLinkedAudiences audiences = response.body();
                        GsonInstrumentation.toJson(new Gson(), audiences);
                        pair = new Pair<>(Boolean.TRUE, audiences);
                    } else {
                        response.code();
                        ResponseLogger.logError(response);
                        // A backoff is set only for an HTTP error response, not when the request
                        // fails with an IOException.
                        store.setRequestBackoff(21600L);
                        long currentTimeMillis = System.currentTimeMillis();
                        SimpleDateFormat dayFormat = TimeUtils.DAY_FORMAT;
                        // Same error record as the IOException path, but with the real HTTP status
                        // code instead of 499.
                        PreferenceStore.recordApiError(CalendarUtils.getCalendarField(currentTimeMillis, 6), appContext,
                                GsonInstrumentation.toJson(new Gson(),
                                new APIError("linked_audiences", response.code(), DateFormatter.formatDate(System.currentTimeMillis(), TimeUtils.TIMESTAMP_FORMAT), 1),
                                APIError.class));
                        pair = new Pair<>(Boolean.FALSE, null);
                    }
                }
                // Stored audiences change only on success with a non-null body; a failure keeps
                // the previous list.
                if ((Boolean) pair.first) {
                    ResponseLinkedAudiences responseLinkedAudiences = (ResponseLinkedAudiences) pair.second;
                    if (responseLinkedAudiences != null) {
                        List<String> linkedAudiences = responseLinkedAudiences.getLinkedAudiences();
                        Objects.toString(linkedAudiences);
                        store.setLinkedAudiences(linkedAudiences);
                    }
                }
            }
        }
    }
}
