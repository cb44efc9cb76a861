/*
 * Handles the answer to the TCF defaults request, the last network step of the initialisation that
 * AuthenticationCallback starts. On a 2xx answer it replaces the stored TCF state and consents
 * with the new defaults and a timestamp. It then starts the framework: manager, setup task,
 * component initialiser, scheduler, status 6 and startup tasks. Last, it resends the cloud
 * messaging token if one is stored. On failure it reports TCF_FAIL, saves an APIError for the day
 * and starts nothing.
 */
package app.network;

import android.content.Context;

import com.norrilor.serendipity.internal.servicelayer.enums.FrameworkInitialisationError;
import com.norrilor.serendipity.internal.servicelayer.retrofit.response.ResponseTcf;
import com.norrilor.serendipity.internal.servicelayer.serialisable.analytics.APIError;
import com.norrilor.serendipity.internal.storage.PreferenceStore;
import com.google.gson.Gson;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import components.ComponentInitialiser;
import audiences.CalendarUtils;
import audiences.DateFormatter;
import initialisation.InitialisationCallback;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import scheduling.Scheduler;
import setup.SetupTask;
import utils.DebugFlags;
import utils.ResponseLogger;
import utils.StringChecks;
import utils.TimeUtils;

@Instrumented
public final class TcfCallback implements Callback
{
    public final Context context;
    public final PreferenceStore storage;
    /**
     * Gives access to callback.framework, whose context and manager are used to start the
     * framework after a 2xx answer.
     */
    public final InitialisationCallback callback;

    public TcfCallback(FrameworkInitialiser listener, long startTime1, Context context, PreferenceStore storage, InitialisationCallback callback)
    {
        this.context = context;
        this.storage = storage;
        this.callback = callback;
    }

    @Override
    public final void onFailure(Call call, Throwable t)
    {
        int debugLevel = DebugFlags.debugLevel;
        System.nanoTime();
        t.getMessage();
        InitialisationCallback.reportError(FrameworkInitialisationError.TCF_FAIL);
        long currentTimeMillis = System.currentTimeMillis();
        SimpleDateFormat dateFormat = TimeUtils.dateFormat;
        APIError error = new APIError("tcf", 499, DateFormatter.format(System.currentTimeMillis(), TimeUtils.timestampFormat), 1);
        PreferenceStore.saveApiError(CalendarUtils.getField(currentTimeMillis, Calendar.DAY_OF_YEAR), context, GsonInstrumentation.toJson(new Gson(), error, APIError.class));
    }

    @Override
    public final void onResponse(Call call, Response response)
    {
        int debugLevel = DebugFlags.debugLevel;
        System.nanoTime();
        if (response.isSuccessful())
        {
            response.code();
            ResponseTcf tcf = (ResponseTcf) response.body();
            GsonInstrumentation.toJson(new Gson(), tcf);
            // State and consents are cleared before setTcfDefaults, so values from an earlier TCF
            // configuration cannot mix with the new defaults.
            storage.clearTcfState();
            storage.clearTcfConsents();
            storage.setTcfDefaults(tcf);
            // The wall-clock time in milliseconds marks when these defaults were stored.
            storage.setTcfUpdatedAt(System.currentTimeMillis());

            // initialisation is complete: start the framework components
            PreferenceStore newStorage = new PreferenceStore(callback.framework.context);
            // SetupTask and Scheduler receive newStorage, a separate PreferenceStore built from
            // the framework's context. The status and startup tasks below use the storage held by
            // this callback.
            callback.framework.manager.start();
            SetupTask.run(callback.framework.context, newStorage);
            new ComponentInitialiser(callback.framework.context);
            Scheduler.schedule(callback.framework.context, newStorage);
            new FrameworkTasks();
            // The status is set before runStartupTasks, so storage already holds status 6 when
            // that method reads it.
            storage.setStatus(6);
            FrameworkTasks.runStartupTasks(context, storage);

            // A missing token reads as the default empty string. Only when StringChecks accepts
            // the stored value is the messaging state reset and the token sent again.
            if (StringChecks.isValid(storage.preferences.getString("CLOUD_MESSAGING_TOKEN", "")))
            {
                storage.resetCloudMessagingState();
                FrameworkTasks.sendCloudMessagingToken(context, storage);
            }
        }
        else
        {
            response.code();
            response.toString();
            ResponseLogger.log(response);
            InitialisationCallback.reportError(FrameworkInitialisationError.TCF_FAIL);
            long currentTimeMillis = System.currentTimeMillis();
            SimpleDateFormat dateFormat = TimeUtils.dateFormat;
            // Records the real status code, unlike the 499 used in onFailure.
            APIError error = new APIError("tcf", response.code(), DateFormatter.format(System.currentTimeMillis(), TimeUtils.timestampFormat), 1);
            PreferenceStore.saveApiError(CalendarUtils.getField(currentTimeMillis, Calendar.DAY_OF_YEAR), context, GsonInstrumentation.toJson(new Gson(), error, APIError.class));
        }
    }
}
