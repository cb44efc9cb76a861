/*
 * Handles the asynchronous answer to a registration request, the first step of the initialisation
 * chain. A 2xx answer gives a framework id and password, which are stored in FrameworkData and
 * PreferenceStore, and resets the registration delay to 0. An authentication request built from
 * those credentials is then enqueued with an AuthenticationCallback. Failures save an APIError for
 * the day and report REGISTER_FAIL. A 418 answer is the exception: it sets a random registration
 * delay and reports TEAPOT instead.
 */
package app.network;

import android.content.Context;

import com.norrilor.serendipity.internal.servicelayer.enums.FrameworkInitialisationError;
import com.norrilor.serendipity.internal.servicelayer.retrofit.request.RequestAuthentication;
import com.norrilor.serendipity.internal.servicelayer.retrofit.response.ResponseRegistration;
import com.norrilor.serendipity.internal.servicelayer.serialisable.analytics.APIError;
import com.norrilor.serendipity.internal.servicelayer.serialisable.framework.FrameworkData;
import com.norrilor.serendipity.internal.storage.PreferenceStore;
import com.google.gson.Gson;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Random;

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
public final class RegistrationCallback implements Callback
{
    public final FrameworkInitialiser listener;
    public final Context context;
    public final PreferenceStore storage;
    public final FrameworkData frameworkData;
    public final InitialisationCallback callback;

    public RegistrationCallback(FrameworkInitialiser listener, long startTime1, Context context, PreferenceStore storage, FrameworkData frameworkData, InitialisationCallback callback)
    {
        this.listener = listener;
        this.context = context;
        this.storage = storage;
        this.frameworkData = frameworkData;
        this.callback = callback;
    }

    @Override
    public final void onFailure(Call call, Throwable t)
    {
        int debugLevel = DebugFlags.debugLevel;
        System.nanoTime();
        t.getMessage();
        // A transport failure reports REGISTER_FAIL but leaves the registration delay unchanged.
        InitialisationCallback.reportError(FrameworkInitialisationError.REGISTER_FAIL);

        long currentTimeMillis = System.currentTimeMillis();
        SimpleDateFormat dateFormat = TimeUtils.dateFormat;
        APIError error = new APIError("registration", 499, DateFormatter.format(System.currentTimeMillis(), TimeUtils.timestampFormat), 1);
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
            ResponseRegistration registration = (ResponseRegistration) response.body();
            GsonInstrumentation.toJson(new Gson(), registration);
            // The returned credentials replace those in frameworkData. The same object is then
            // handed to AuthenticationCallback, which adds the token to it.
            frameworkData.setFrameworkId(registration.getFrameworkID());
            frameworkData.setPassword(registration.getFrameworkPassword());
            storage.setFrameworkData(frameworkData);
            // A successful registration clears any delay set by an earlier 418 answer.
            storage.setRegistrationDelay(0L);

            // Built the same way as in ApiRequests.authorise, with the same preference defaults of
            // 1 and 2, so both paths send the same request for the same stored data.
            RequestAuthentication authentication = new RequestAuthentication(frameworkData.getClientId(), frameworkData.getFrameworkId(), frameworkData.getPassword(), storage.preferences.getInt("CONFIG_VERSION", 1), storage.preferences.getInt("CONFIG_REVISION", 2), context.getPackageName());
            GsonInstrumentation.toJson(new Gson(), authentication);
            Call authCall = ApiClient.getInstance(storage).service.auth(authentication);
            long startTime = System.nanoTime();
            // Enqueued, so control returns to Retrofit, and the chain continues in
            // AuthenticationCallback.onResponse.
            authCall.enqueue(new AuthenticationCallback(listener, startTime, context, storage, frameworkData, callback));
        }
        else
        {
            response.code();
            response.toString();
            ResponseLogger.log(response);

            long currentTimeMillis = System.currentTimeMillis();
            SimpleDateFormat dateFormat = TimeUtils.dateFormat;
            // The error is saved before the 418 check, so a 418 answer is both recorded and given
            // a delay.
            APIError error = new APIError("registration", response.code(), DateFormatter.format(System.currentTimeMillis(), TimeUtils.timestampFormat), 1);
            PreferenceStore.saveApiError(CalendarUtils.getField(currentTimeMillis, Calendar.DAY_OF_YEAR), context, GsonInstrumentation.toJson(new Gson(), error, APIError.class));

            // the server refused with 418: hold off the next registration for a random delay
            if (response.code() == 418)
            {
                // nextInt(10800) gives 0 to 10799, so the stored delay lies between 10800 and
                // 21599. For example, a draw of 500 stores 11300.
                storage.setRegistrationDelay(new Random().nextInt(10800) + 10800);
                InitialisationCallback.reportError(FrameworkInitialisationError.TEAPOT);
                // The return keeps REGISTER_FAIL from being reported as well, so each failed
                // response reports exactly one error.
                return;
            }
            InitialisationCallback.reportError(FrameworkInitialisationError.REGISTER_FAIL);
        }
    }
}
