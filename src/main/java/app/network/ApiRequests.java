/*
 * Runs two blocking Retrofit calls through the shared ApiClient service and turns their outcome
 * into a return value, saving a dated APIError for each failure. fetchSocioeconomicCodes sends the
 * stored token and client id with the given list. It returns a Pair holding the success flag and
 * then the response body, or null. authorise sends the credentials held in the stored
 * FrameworkData and, on success, writes the new token and expiry back through PreferenceStore.
 * Both methods call execute(), so they block the calling thread until the request ends. Both save
 * failures under the current day of year.
 */
package app.network;

import android.content.Context;
import android.util.Pair;

import com.norrilor.serendipity.internal.servicelayer.retrofit.request.RequestAuthentication;
import com.norrilor.serendipity.internal.servicelayer.retrofit.response.ResponseAuthentication;
import com.norrilor.serendipity.internal.servicelayer.retrofit.response.ResponseSocioeconomic;
import com.norrilor.serendipity.internal.servicelayer.serialisable.analytics.APIError;
import com.norrilor.serendipity.internal.servicelayer.serialisable.framework.FrameworkData;
import com.norrilor.serendipity.internal.storage.PreferenceStore;
import com.google.gson.Gson;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

import api.ApiClient;
import audiences.CalendarUtils;
import audiences.DateFormatter;
import retrofit2.Call;
import retrofit2.Response;
import utils.DebugFlags;
import utils.ListChecks;
import utils.LogLevels;
import utils.ResponseLogger;
import utils.TimeUtils;

@Instrumented
public abstract class ApiRequests
{
    public static final int DEFAULT_CODE = 0;

    // fetch socioeconomic codes
    public static Pair fetchSocioeconomicCodes(Context context, PreferenceStore storage, ArrayList data)
    {
        // An invalid list returns (false, null) at once: no request is sent and no error is saved.
        // ListChecks.isValid decides what counts as valid.
        if (ListChecks.isValid(data))
        {
            FrameworkData frameworkData = storage.getFrameworkData();
            // The request carries whatever token FrameworkData holds at this moment, which is the
            // one authorise or AuthenticationCallback last saved. The constants 1 and "acorn" are
            // sent unchanged on every call.
            Call<ResponseSocioeconomic> socioeconomicCodes = ApiClient.getInstance(storage).service.getSocioeconomicCodes(frameworkData.getAuthenticationToken(), frameworkData.getClientId(), 1, "acorn", data);
            System.nanoTime();

            Response<ResponseSocioeconomic> response;
            try
            {
                // execute() runs synchronously, so an IOException here means no HTTP response
                // arrived at all.
                response = socioeconomicCodes.execute();
            }
            catch (IOException e)
            {
                int errorLevel = LogLevels.errorLevel;
                long currentTimeMillis = System.currentTimeMillis();
                SimpleDateFormat dateFormat = TimeUtils.dateFormat;
                // With no response there is no status code, so 499 is recorded as the code. Every
                // failure path in this package that has no response uses the same value.
                APIError error = new APIError("socioeconomic", 499, DateFormatter.format(System.currentTimeMillis(), TimeUtils.timestampFormat), 1);
                // The error is serialised to JSON and stored under the current day of year, so
                // errors are grouped per calendar day. A failure just before midnight and one just
                // after land in different days.
                PreferenceStore.saveApiError(CalendarUtils.getField(currentTimeMillis, Calendar.DAY_OF_YEAR), context, GsonInstrumentation.toJson(new Gson(), error, APIError.class));
                return new Pair<>(false, null);
            }

            int debugLevel = DebugFlags.debugLevel;
            System.nanoTime();

            // isSuccessful() is true for status 200 to 299; every other status goes to the else
            // branch.
            if (response.isSuccessful())
            {
                ResponseSocioeconomic responseSocioeconomic = response.body();
                GsonInstrumentation.toJson(new Gson(), responseSocioeconomic);
                // The body is returned as received. For a 2xx response with no body Retrofit can
                // give null, and the Pair then reads (true, null).
                return new Pair<>(true, responseSocioeconomic);
            }
            else
            {
                int intCode = response.code();
                ResponseLogger.log(response);
                // An HTTP error also stores a retry-after value of 21600, which the IOException
                // path above does not do.
                storage.setRetryAfter(21600);

                long currentTimeMillis = System.currentTimeMillis();
                SimpleDateFormat dateFormat = TimeUtils.dateFormat;
                // Here the real status is recorded, e.g. a 401 answer is saved as 401. This lets
                // saved errors tell server refusals apart from the 499 transport failures.
                APIError error = new APIError("socioeconomic", intCode, DateFormatter.format(System.currentTimeMillis(), TimeUtils.timestampFormat), 1);
                PreferenceStore.saveApiError(CalendarUtils.getField(currentTimeMillis, Calendar.DAY_OF_YEAR), context, GsonInstrumentation.toJson(new Gson(), error, APIError.class));
                return new Pair<>(false, null);
            }
        }
        else
        {
            return new Pair<>(false, null);
        }
    }

    /**
     * Synchronously exchanges the stored client id, framework id and password for a new token.
     * Returns true only on a 2xx answer, after the token and expiry are written to FrameworkData
     * and PreferenceStore. Every other outcome saves an APIError and returns false.
     */
    public static boolean authorise(Context context, PreferenceStore storage)
    {
        FrameworkData frameworkData = storage.getFrameworkData();
        // CONFIG_VERSION and CONFIG_REVISION fall back to 1 and 2 when missing from preferences,
        // and the package name of the host app goes into the request.
        final RequestAuthentication request = new RequestAuthentication(frameworkData.getClientId(), frameworkData.getFrameworkId(), frameworkData.getPassword(), storage.preferences.getInt("CONFIG_VERSION", 1), storage.preferences.getInt("CONFIG_REVISION", 2), context.getPackageName());
        request.toString();
        final Call<ResponseAuthentication> call = ApiClient.getInstance(storage).service.auth(request);
        System.nanoTime();

        Response<ResponseAuthentication> response;

        try
        {
            response = call.execute();
        }
        catch (IOException e)
        {
            int errorLevel = LogLevels.errorLevel;
            long currentTimeMillis = System.currentTimeMillis();
            SimpleDateFormat dateFormat = TimeUtils.dateFormat;
            APIError error = new APIError("authorisation", 499, DateFormatter.format(System.currentTimeMillis(), TimeUtils.timestampFormat), 1);
            PreferenceStore.saveApiError(CalendarUtils.getField(currentTimeMillis, Calendar.DAY_OF_YEAR), context, GsonInstrumentation.toJson(new Gson(), error, APIError.class));
            return false;
        }

        int debugLevel = DebugFlags.debugLevel;
        System.nanoTime();

        if (response.isSuccessful())
        {
            ResponseAuthentication responseAuth = response.body();
            GsonInstrumentation.toJson(new Gson(), responseAuth);
            // The token is written into the FrameworkData object read at the start, which
            // setFrameworkData then saves. fetchSocioeconomicCodes reads its token through
            // getFrameworkData.
            frameworkData.setAuthenticationToken(responseAuth.getAuthenticationToken());
            frameworkData.setExpiresIn(responseAuth.getExpiresIn());

            // The expiry is stored twice: inside FrameworkData and separately through
            // setTokenExpiry.
            storage.setTokenExpiry(responseAuth.getExpiresIn());
            storage.setFrameworkData(frameworkData);
            return true;
        }
        else
        {
            int intCode = response.code();
            ResponseLogger.log(response);
            // Uses the same retry-after value of 21600 as the socioeconomic path.
            storage.setRetryAfter(21600);

            long currentTimeMillis = System.currentTimeMillis();
            SimpleDateFormat dateFormat = TimeUtils.dateFormat;
            APIError error = new APIError("authorisation", intCode, DateFormatter.format(System.currentTimeMillis(), TimeUtils.timestampFormat), 1);
            PreferenceStore.saveApiError(CalendarUtils.getField(currentTimeMillis, Calendar.DAY_OF_YEAR), context, GsonInstrumentation.toJson(new Gson(), error, APIError.class));
            return false;
        }
    }
}
