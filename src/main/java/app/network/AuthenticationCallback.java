/*
 * Handles the asynchronous answer to an authentication request during framework initialisation. On
 * a 2xx answer it stores the new token and expiry, then enqueues a TCF defaults request whose
 * result goes to TcfCallback. It passes along the same listener, storage and
 * InitialisationCallback. On a transport failure or an HTTP error it reports AUTHENTICATION_FAIL,
 * increments the per-day "count_auth" counter and saves an APIError for the day.
 * RegistrationCallback creates this callback after a successful registration.
 */
package app.network;

import android.content.Context;

import com.norrilor.serendipity.internal.servicelayer.enums.FrameworkInitialisationError;
import com.norrilor.serendipity.internal.servicelayer.retrofit.response.ResponseAuthentication;
import com.norrilor.serendipity.internal.servicelayer.serialisable.analytics.APIError;
import com.norrilor.serendipity.internal.servicelayer.serialisable.framework.FrameworkData;
import com.norrilor.serendipity.internal.storage.PreferenceStore;
import com.google.gson.Gson;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import api.ApiClient;
import audiences.CalendarUtils;
import audiences.DateFormatter;
import initialisation.InitialisationCallback;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import utils.DebugFlags;
import utils.ResponseLogger;
import utils.TimeUtils;

@Instrumented
public final class AuthenticationCallback implements Callback
{
    /**
     * Kept only to be handed on to TcfCallback; this class never calls it.
     */
    public final FrameworkInitialiser listener;
    public final Context context;
    public final PreferenceStore storage;
    public final FrameworkData frameworkData;
    /**
     * Passed on so that TcfCallback can reach the framework once the TCF defaults arrive.
     */
    public final InitialisationCallback callback;

    public AuthenticationCallback(FrameworkInitialiser listener, long startTime1, Context context, PreferenceStore storage, FrameworkData frameworkData, InitialisationCallback callback)
    {
        this.listener = listener;
        this.context = context;
        this.storage = storage;
        this.frameworkData = frameworkData;
        this.callback = callback;
    }

    /**
     * Retrofit calls this when no HTTP response was obtained. No retry is started here.
     */
    @Override
    public final void onFailure(Call call, Throwable t)
    {
        int debugLevel = DebugFlags.debugLevel;
        System.nanoTime();
        t.getMessage();
        // reportError is static, so the error goes through the InitialisationCallback class rather
        // than through the instance held in this object.
        InitialisationCallback.reportError(FrameworkInitialisationError.AUTHENTICATION_FAIL);

        long currentTimeMillis = System.currentTimeMillis();
        SimpleDateFormat dateFormat = TimeUtils.dateFormat;
        Calendar instance = Calendar.getInstance();
        instance.setTimeInMillis(currentTimeMillis);
        // The counter key is the day of year from a Calendar set to the current time, so it counts
        // failed attempts per day. onResponse increments it the same way on HTTP errors, and
        // success leaves it unchanged.
        PreferenceStore.incrementDailyCount(instance.get(Calendar.DAY_OF_YEAR), context, "count_auth");
        APIError error = new APIError("authorisation", 499, DateFormatter.format(System.currentTimeMillis(), TimeUtils.timestampFormat), 1);
        PreferenceStore.saveApiError(CalendarUtils.getField(System.currentTimeMillis(), Calendar.DAY_OF_YEAR), context, GsonInstrumentation.toJson(new Gson(), error, APIError.class));
    }

    /**
     * Retrofit calls this for any HTTP response, including 4xx and 5xx, so the success check below
     * picks the branch.
     */
    @Override
    public final void onResponse(Call call, Response response)
    {
        int debugLevel = DebugFlags.debugLevel;
        System.nanoTime();
        if (response.isSuccessful())
        {
            response.code();
            ResponseAuthentication authentication = (ResponseAuthentication) response.body();
            GsonInstrumentation.toJson(new Gson(), authentication);
            frameworkData.setAuthenticationToken(authentication.getAuthenticationToken());
            frameworkData.setExpiresIn(authentication.getExpiresIn());
            storage.setTokenExpiry(authentication.getExpiresIn());
            // Saving before the TCF request keeps the token stored even if that request later
            // fails.
            storage.setFrameworkData(frameworkData);

            // The TCF request needs only the client id. It is enqueued, so this method returns at
            // once and TcfCallback continues initialisation in a later callback.
            Call tcfDefaults = ApiClient.getInstance(storage).service.getTcfDefaults(frameworkData.getClientId());
            long startTime = System.nanoTime();
            tcfDefaults.enqueue(new TcfCallback(listener, startTime, context, storage, callback));
        }
        else
        {
            response.code();
            response.toString();
            ResponseLogger.log(response);
            InitialisationCallback.reportError(FrameworkInitialisationError.AUTHENTICATION_FAIL);

            long currentTimeMillis = System.currentTimeMillis();
            SimpleDateFormat dateFormat = TimeUtils.dateFormat;
            Calendar instance = Calendar.getInstance();
            instance.setTimeInMillis(currentTimeMillis);
            PreferenceStore.incrementDailyCount(instance.get(Calendar.DAY_OF_YEAR), context, "count_auth");
            // Records the actual status, e.g. a 503 becomes code 503, unlike the 499 used in
            // onFailure.
            APIError error = new APIError("authorisation", response.code(), DateFormatter.format(System.currentTimeMillis(), TimeUtils.timestampFormat), 1);
            PreferenceStore.saveApiError(CalendarUtils.getField(System.currentTimeMillis(), Calendar.DAY_OF_YEAR), context, GsonInstrumentation.toJson(new Gson(), error, APIError.class));
        }
    }
}
