/*
 * Starts framework initialisation by choosing one of three asynchronous requests, based on the
 * FrameworkData held in PreferenceStore. With no stored data it registers the client. With stored
 * data but no valid authentication token it authenticates. Otherwise, if syncing is allowed, it
 * fetches the TCF defaults. Each request is enqueued with a callback that receives this
 * initialiser, a System.nanoTime send time, the context, the store and the listener, so the result
 * is reported later. The one case reported straight away is when syncing is not allowed.
 */
package app.network;

import android.content.Context;
import android.os.Build;

import com.norrilor.serendipity.api.initialise.ClientConfiguration;
import com.norrilor.serendipity.internal.servicelayer.enums.FrameworkInitialisationError;
import com.norrilor.serendipity.internal.servicelayer.retrofit.request.RequestAuthentication;
import com.norrilor.serendipity.internal.servicelayer.retrofit.request.RequestRegistration;
import com.norrilor.serendipity.internal.servicelayer.serialisable.framework.FrameworkData;
import com.norrilor.serendipity.internal.storage.PreferenceStore;
import com.norrilor.serendipity.internal.storage.database.DatabaseLocks;
import com.google.gson.Gson;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;

import java.io.File;

import api.ServiceFactory;
import initialisation.InitialisationListener;
import retrofit2.Call;
import utils.DataStoreHelper;
import utils.StringChecks;

@Instrumented
public final class FrameworkInitialiser {
  public void initialise(Context context, ClientConfiguration clientConfiguration,
      final InitialisationListener callback) {
    synchronized (DatabaseLocks.analyticsCounts) {
      final File database = context.getDatabasePath("analytics_counts.db");
      if (database != null) {
        database.exists();
      }
    }

    context.getSharedPreferences("norrilor_quick_shared_preferences", 0)
        .getBoolean("IS_NEW_INSTALLATION", false);

    final PreferenceStore preferenceStore = new PreferenceStore(context);
    FrameworkData frameworkData = preferenceStore.getFrameworkData();

    // No stored framework data means registration is needed. A new FrameworkData is built from the
    // client configuration.
    if (frameworkData == null) {
      frameworkData = new FrameworkData(clientConfiguration);

      // A null signature is sent as an empty string, so the registration request never carries a
      // null fingerprint.
      String fingerprint = frameworkData.getClientConfiguration().getSignature();
      if (fingerprint == null) {
        fingerprint = "";
      }
      // The request combines the client id and secret with the app version and id, the Android
      // release, the device maker and model, and the package name.
      final RequestRegistration request =
          new RequestRegistration(frameworkData.getClientId(), frameworkData.getSecret(),
              DataStoreHelper.getAppVersion(context), DataStoreHelper.getAppId(context),
              fingerprint, "Android", Build.VERSION.RELEASE, Build.MANUFACTURER, Build.MODEL,
              context.getPackageName());
      GsonInstrumentation.toJson(new Gson(), request);

      final Call requestCall =
          ServiceFactory.createServices(preferenceStore).service.register(request);

      final long sendTime = System.nanoTime();
      final FrameworkData finalFrameworkData = frameworkData;
      requestCall.enqueue(
          new RegistrationCallback(this, sendTime, context, preferenceStore, finalFrameworkData,
              callback));
    } else if (!StringChecks.isValid(frameworkData.getAuthenticationToken())) {
      // Data exists but its token fails StringChecks.isValid, so the stored client id, framework
      // id and password are used to obtain a new token. CONFIG_VERSION falls back to 1 and
      // CONFIG_REVISION to 2 when absent.
      final RequestAuthentication authRequest =
          new RequestAuthentication(frameworkData.getClientId(), frameworkData.getFrameworkId(),
              frameworkData.getPassword(), preferenceStore.preferences.getInt("CONFIG_VERSION", 1),
              preferenceStore.preferences.getInt("CONFIG_REVISION", 2), context.getPackageName());
      GsonInstrumentation.toJson(new Gson(), authRequest);

      final Call requestCall =
          ServiceFactory.createServices(preferenceStore).service.auth(authRequest);

      final long sendTime = System.nanoTime();
      final FrameworkData finalFrameworkData1 = frameworkData;
      requestCall.enqueue(
          new AuthenticationCallback(this, sendTime, context, preferenceStore, finalFrameworkData1,
              callback));
    } else {
      // Fully set up. TCF defaults are requested only when SyncScheduler.isSyncAllowed passes, and
      // that check may itself run ApiRequests.authorise for an unregistered client.
      if (SyncScheduler.isSyncAllowed(context, preferenceStore)) {
        final Call requestCall = ServiceFactory.createServices(preferenceStore).service
            .getTcfDefaults(frameworkData.getClientId());

        final long sendTime = System.nanoTime();
        requestCall.enqueue(new TcfCallback(this, sendTime, context, preferenceStore, callback));
      } else {
        // Offline, under lock-down or failed authorisation: no request is sent and TCF_FAIL is
        // reported through InitialisationListener.
        InitialisationListener.reportError(FrameworkInitialisationError.TCF_FAIL);
      }
    }
  }
}
