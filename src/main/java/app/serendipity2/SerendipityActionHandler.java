/*
 * Screens a pushed CVCQL profile action, then stores and dispatches it if it passes. handleMessage
 * reads the jsonBody entry of a message map, parses its serendipity string with Gson into a
 * CvcqlActionParent, and runs the profile action through checks in a fixed order: framework
 * registered, service enabled, profile membership, expiry, CVCQL version, action version, minimum
 * profile version and journey permission. The first failing check stores a rejected
 * ContainerAction with a numeric code and the current time, then returns. A passing calendar
 * action is stored and shown by broadcast or NotificationPresenter; a passing journey action with
 * a known set id is stored and may trigger a journey request.
 */
package app.serendipity2;

import android.content.Context;
import android.content.Intent;
import android.util.Pair;

import com.norrilor.serendipity.internal.cvcql.action.ContainerAction;
import com.norrilor.serendipity.internal.cvcql.parser.CvcqlAction;
import com.norrilor.serendipity.internal.cvcql.parser.CvcqlActionParent;
import com.norrilor.serendipity.internal.cvcql.parser.CvcqlCalendarAction;
import com.norrilor.serendipity.internal.cvcql.parser.CvcqlNotification;
import com.norrilor.serendipity.internal.cvcql.parser.CvcqlPayload;
import com.norrilor.serendipity.internal.cvcql.parser.CvcqlProfileAction;
import com.norrilor.serendipity.internal.cvcql.profile.ContainerProfile;
import com.norrilor.serendipity.internal.cvcql.profile.ProfileTrilean;
import com.norrilor.serendipity.internal.storage.database.DatabaseHelper;
import com.norrilor.serendipity.internal.storage.database.ProfileDatabase;
import com.norrilor.serendipity.internal.storage.PreferenceStore;
import com.google.gson.Gson;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;

import util.DebugFlags;
import util.PermissionChecker;
import util.TimeUtils;
import util.StringChecks;

import notification.NotificationPresenter;

import journey.JourneyRouter;

import java.text.DateFormat;
import java.text.ParseException;
import java.util.Date;
import java.util.Map;
import java.util.Objects;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

@Instrumented
public final class SerendipityActionHandler {
    public static final int DEFAULT_CODE = 0;

    /**
     * Used for database access, preference storage, broadcasts and journey requests, and passed on
     * to NotificationPresenter.
     */
    public final Context context;

    /**
     * Source of the registration flag, the enabled state, the NOTIFICATION_TYPE choice and the
     * journey settings that handleMessage reads.
     */
    public final PreferenceStore settings;

    public SerendipityActionHandler(
            Context context,
            PreferenceStore settings
    ) {
        this.context = context;
        this.settings = settings;
    }

    /**
     * Returns silently when the map has no jsonBody key, the body is empty, or its JSON lacks a
     * serendipity key; a jsonBody that is not valid JSON throws JSONException to the caller.
     */
    public final void handleMessage(Map map) throws JSONException {
        if (map.containsKey("jsonBody")) {
            String jsonStr = (String) map.get("jsonBody");
            if (StringChecks.isNotEmpty(jsonStr)) {
                JSONObject jsonObject = new JSONObject(jsonStr);
                if (jsonObject.has("serendipity")) {
                    String jsonData = jsonObject.getString("serendipity");
                    Gson gson = new Gson();
                    // Gson maps the serendipity string onto CvcqlActionParent; only its profile
                    // action is used afterwards.
                    CvcqlActionParent actionParent = GsonInstrumentation.fromJson(gson, jsonData, CvcqlActionParent.class);
                    actionParent.toString();
                    CvcqlProfileAction profileAction = actionParent.getProfileAction();
                    // The registration flag defaults to false, so an absent
                    // IS_FRAMEWORK_REGISTERED entry rejects the action with code 621, the same
                    // code the disabled check below uses.
                    if (!this.settings.preferences.getBoolean("IS_FRAMEWORK_REGISTERED", false)) {
                        PreferenceStore.storeRejectedAction(this.context, new ContainerAction(profileAction, CvcqlAction.Type.UNKNOWN, 621, System.currentTimeMillis()));
                        return;
                    }
                    if (!this.settings.isEnabled()) {
                        PreferenceStore.storeRejectedAction(this.context, new ContainerAction(profileAction, CvcqlAction.Type.UNKNOWN, 621, System.currentTimeMillis()));
                        return;
                    }
                    Pair profilePair = null;
                    Context context = this.context;
                    String profileName = profileAction.getProfileName();

                    // An empty profile name counts as belonging (TRUE) with no stored profile, so
                    // the minimum-profile-version check further down is skipped; a named profile
                    // is looked up while holding DatabaseHelper.LOCK, which serializes this read
                    // with any other code synchronizing on that lock.
                    if (!StringChecks.isNotEmpty(profileName)) {
                        profilePair = new Pair<ProfileTrilean, ContainerProfile>(ProfileTrilean.TRUE, null);
                    } else {
                        synchronized (DatabaseHelper.LOCK) {
                            profilePair = new ProfileDatabase(context).getProfileAndBelongs(profileName);
                        }
                    }
                    profileAction.getProfileName();
                    Objects.toString(profilePair.first);
                    // FALSE and INDETERMINATE both reject with 610; any other membership value
                    // lets the action continue.
                    if (profilePair.first.equals(ProfileTrilean.FALSE) || profilePair.first.equals(ProfileTrilean.INDETERMINATE)) {
                        profileAction.getProfileName();
                        PreferenceStore.storeRejectedAction(this.context, new ContainerAction(profileAction, CvcqlAction.Type.UNKNOWN, 610, System.currentTimeMillis()));
                        return;
                    }
                    // The parsed expiry is compared straight against System.currentTimeMillis(),
                    // so an expiry earlier than now rejects with 412 while one equal to now
                    // passes.
                    if (Long.valueOf(TimeUtils.parseTimestamp(profileAction.getExpires())).longValue() < System.currentTimeMillis()) {
                        profileAction.getActionId();
                        PreferenceStore.storeRejectedAction(this.context, new ContainerAction(profileAction, CvcqlAction.Type.UNKNOWN, 412, System.currentTimeMillis()));
                        return;
                    }
                    String cvcqlVersion = profileAction.getCvcqlVersion();
                    // Only CVCQL versions 1.0 to 1.8 are accepted
                    boolean versionSupported = false;
                    // The version is read by character, index 0 as the major digit and index 2 as
                    // the minor, and an empty version skips parsing. For "1.8", major 1 and minor
                    // 8 give true; "1.9" fails 8 >= 9; "2.0" fails the major test; "1" throws
                    // IndexOutOfBoundsException and "1.x" throws NumberFormatException, and both
                    // are caught with the flag left false.
                    if (StringChecks.isNotEmpty(cvcqlVersion)) {
                        try {
                            int cvcqlMajor = Integer.parseInt(String.valueOf(cvcqlVersion.charAt(0)));
                            if (1 == cvcqlMajor) {
                                versionSupported = 8 >= Integer.parseInt(String.valueOf(cvcqlVersion.charAt(2)));
                            }
                        } catch (IndexOutOfBoundsException ignored) {
                            int logLevel = DebugFlags.LOG_LEVEL;
                        } catch (NumberFormatException ignored2) {
                            int logLevel = DebugFlags.LOG_LEVEL;
                        }
                    }
                    // Unsupported versions skip this whole block and fall through to the 612
                    // rejection at the end.
                    if (versionSupported) {
                        // Action versions up to 1 are accepted; 2 or more reject with 613.
                        if (1 < profileAction.getActionVersion()) {
                            profileAction.getActionVersion();
                            PreferenceStore.storeRejectedAction(this.context, new ContainerAction(profileAction, CvcqlAction.Type.UNKNOWN, 613, System.currentTimeMillis()));
                            return;
                        }
                        ContainerProfile existingProfile = (ContainerProfile) profilePair.second;
                        // Applies only when a stored profile was found; a profile version below
                        // the action's minimum rejects with 611, while an equal version passes.
                        if (existingProfile != null && ((ContainerProfile)profilePair.second).getProfileVersion() < profileAction.getMinProfileVersion()) {
                            ((ContainerProfile)profilePair.second).getProfileVersion();
                            profileAction.getMinProfileVersion();
                            PreferenceStore.storeRejectedAction(this.context, new ContainerAction(profileAction, CvcqlAction.Type.UNKNOWN, 611, System.currentTimeMillis()));
                            return;
                        }
                        // Journey permission is checked before either dispatch branch, so a
                        // journey action without it rejects with 620 and never reaches the set-id
                        // checks.
                        if (profileAction.getCvcqlNotification().isJourneyAction() && !PermissionChecker.hasJourneyPermissions(this.context)) {
                            PreferenceStore.storeRejectedAction(this.context, new ContainerAction(profileAction, CvcqlAction.Type.UNKNOWN, 620, System.currentTimeMillis()));
                            return;
                        }
                        CvcqlNotification cvcqlNotification = profileAction.getCvcqlNotification();
                        // Calendar actions are handled and returned from inside this branch, so
                        // the journey branch below is never reached for them.
                        if (cvcqlNotification.isCalendarAction()) {
                            CvcqlCalendarAction calendarAction = cvcqlNotification.getCalendarAction();
                            calendarAction.getAbsolute();
                            CvcqlPayload payload = cvcqlNotification.getPayload();
                            payload.getTitle();
                            payload.getMessage();
                            payload.getUri();
                            Objects.toString(payload.getNotificationType());
                            String absolute = calendarAction.getAbsolute();
                            DateFormat dateFormat = TimeUtils.DATE_FORMAT;
                            // setTimeZone changes the shared TimeUtils.DATE_FORMAT object itself,
                            // so the absolute time is read as UTC and that formatter keeps UTC
                            // afterwards.
                            dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
                            Date date;
                            try {
                                date = dateFormat.parse(absolute);
                            } catch (ParseException e) {
                                int logLevel = DebugFlags.LOG_LEVEL;
                                date = new Date();
                            }
                            ContainerAction action = new ContainerAction(profileAction, CvcqlAction.Type.CALENDAR, date.getTime(), true, System.currentTimeMillis());
                            // Stored before dispatch, so a record exists whichever notification
                            // path runs.
                            PreferenceStore.storeAction(context, action);
                            action.toString();
                            // NOTIFICATION_TYPE defaults to internal, and any value other than
                            // NOTIFICATION_EXTERNAL also takes the internal path.
                            String notificationType = this.settings.preferences.getString("NOTIFICATION_TYPE", "NOTIFICATION_INTERNAL");
                            switch (notificationType) {
                                case "NOTIFICATION_EXTERNAL":
                                    Intent intent = new Intent("com.norrilor.serendipity.NOTIFICATION");
                                    // setPackage limits the broadcast to receivers in this app's
                                    // own package.
                                    intent.setPackage(this.context.getPackageName());
                                    intent.putExtra("EXTRA_SERENDIPITY_NOTIFICATION", action.getSerendipityNotification());
                                    this.context.sendBroadcast(intent);
                                    return;
                                case "NOTIFICATION_INTERNAL":
                                default:
                                    new NotificationPresenter(context, this.settings).dispatch(action);
                                    return;
                            }
                        }
                        if (cvcqlNotification.isJourneyAction()) {
                            String setId = cvcqlNotification.getJourneyAction().getSetId();
                            // A journey action needs a non-empty set id; "home" and "work" pass
                            // without lookup, any other id must be known to
                            // PreferenceStore.hasRouteSet, and a failure of either kind rejects
                            // with 640.
                            if (!StringChecks.isNotEmpty(setId)) {
                                PreferenceStore.storeRejectedAction(this.context, new ContainerAction(profileAction, CvcqlAction.Type.UNKNOWN, 640, System.currentTimeMillis()));
                                return;
                            }
                            if ("home".equals(setId) || "work".equals(setId) || PreferenceStore.hasRouteSet(this.context, setId)) {
                                CvcqlPayload payload = cvcqlNotification.getPayload();
                                payload.getTitle();
                                payload.getMessage();
                                payload.getUri();
                                Objects.toString(payload.getNotificationType());
                                // The journey action is stored with time 0 before any request; if
                                // journey settings are null it stays stored but no journey is
                                // requested.
                                PreferenceStore.storeAction(context, new ContainerAction(profileAction, CvcqlAction.Type.JOURNEY, 0L, true, System.currentTimeMillis()));
                                if (this.settings.getJourneySettings() != null) {
                                    Object lock = JourneyRouter.LOCK;
                                    JourneyRouter.requestJourney(this.context, this.settings.getJourneySettings(), this.settings);
                                } else {
                                    return;
                                }
                            } else {
                                PreferenceStore.storeRejectedAction(this.context, new ContainerAction(profileAction, CvcqlAction.Type.UNKNOWN, 640, System.currentTimeMillis()));
                                return;
                            }
                        }
                        // A supported action that is neither calendar nor journey ends here with
                        // nothing stored.
                        return;
                    }
                    profileAction.getCvcqlVersion();
                    // Reached only when the CVCQL version check failed.
                    PreferenceStore.storeRejectedAction(this.context, new ContainerAction(profileAction, CvcqlAction.Type.UNKNOWN, 612, System.currentTimeMillis()));
                }
            }
        }
    }
}
