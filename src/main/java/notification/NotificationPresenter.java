/*
 * Turns a stored action into a posted notification or a deferred alarm. dispatch sends image types
 * that still lack a bitmap through loadImageAndPost and all other types through showNotification.
 * Both paths end by testing the action's timestamp against a two-minute window and then either
 * call postNotification now or scheduleNotification for later. postNotification reads the channel
 * id, icon and color from manifest meta-data, posts the notification, and then marks the action
 * displayed while holding DatabaseLocks.lock, the same lock used when a downloaded bitmap is
 * saved. Failures are reported through PreferenceStore.reportActionError with a numeric code
 * instead of being thrown.
 */
package notification;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.BaseBundle;

import androidx.core.app.NotificationCompat;

import com.norrilor.serendipity.api.notification.SerendipityNotificationButton;
import com.norrilor.serendipity.internal.cvcql.action.ContainerAction;
import com.norrilor.serendipity.internal.receiver.SerendipityAlarmReceiver;
import com.norrilor.serendipity.internal.storage.PreferenceStore;
import com.norrilor.serendipity.internal.storage.database.ActionDatabase;
import com.norrilor.serendipity.internal.storage.database.DatabaseLocks;
import com.squareup.picasso.Picasso;

import dj.DebugFlags;
import dj.StringChecks;
import x.Logging;

import java.io.IOException;
import java.util.List;
import java.util.Objects;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

public final class NotificationPresenter {


    /**
     * Supplies the package name, package manager, system services and database handle for every
     * method.
     */
    public final Context context;

    public NotificationPresenter(Context context, PreferenceStore preferenceStore) {

        this.context = context;
    }

    /**
     * Treats a timestamp as due when it is at most two minutes ahead of the device clock, and any
     * past timestamp is also due. Example: with now at 1,000,000 ms the cutoff is 1,120,000, so
     * 1,100,000 and 900,000 give true while 1,200,000 gives false.
     */
    public static boolean isWithinWindow(long absoluteTimestamp) {

        final long currentTimeMillis = System.currentTimeMillis();
        final long mustReceiveBefore = currentTimeMillis + TimeUnit.MINUTES.toMillis((long) 2);

        return absoluteTimestamp <= mustReceiveBefore;
    }

    /**
     * Only the action and component take part in PendingIntent matching, not the extras. The
     * notification id serves as request code, so each notification keeps its own click intent.
     */
    public PendingIntent createClickIntent(String actionId, int notificationId) {
        // The custom action and the setPackage call below keep the intent inside this app's
        // package, and getService at the end delivers it to a service rather than an activity.
        final Intent clickIntent = new Intent("com.norrilor.serendipity.INTENT_CLICK_NOTIFICATION_ACTION");
        clickIntent.setPackage(this.context.getPackageName());
        clickIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // This fixed click code is distinct from the 234, 235 and 236 that postNotification passes
        // to createActionIntent for the body and buttons.
        clickIntent.putExtra("click_action", 237);
        clickIntent.putExtra("EXTRA_NOTIFICATION_ID", notificationId);
        clickIntent.putExtra("EXTRA_SERENDIPITY_ACTION_ID", actionId);
        // FLAG_UPDATE_CURRENT overwrites the extras of an existing matching PendingIntent, and
        // FLAG_IMMUTABLE stops later senders from filling in its fields.
        return PendingIntent.getService(this.context, notificationId, clickIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    /**
     * Builds the PendingIntent for the notification body or for one of its buttons. A valid
     * urlText opens that URI with ACTION_VIEW, limited to this package. Otherwise the app's own
     * launch intent is used, and null is returned when the package has none. Every result carries
     * clickAction, the notification id and the action id as extras.
     */
    public PendingIntent createActionIntent(String urlText, int clickAction, String actionId, int notificationId) {
        Intent actionIntent;

        if (StringChecks.isValid(urlText)) {
            actionIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(urlText));
            actionIntent.setPackage(this.context.getPackageName());
            actionIntent.putExtra("EXTRA_URI", urlText);
        } else {
            actionIntent = this.context.getPackageManager().getLaunchIntentForPackage(this.context.getPackageName());
            if (actionIntent == null) return null;
            actionIntent.toString();
        }

        int level = DebugFlags.level;
        actionIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        actionIntent.putExtra("click_action", clickAction);
        actionIntent.putExtra("EXTRA_NOTIFICATION_ID", notificationId);
        actionIntent.putExtra("EXTRA_SERENDIPITY_ACTION_ID", actionId);
        // The request code is Objects.hash(notificationId, clickAction) = 31 * (31 +
        // notificationId) + clickAction, so the body and each button of one notification get
        // separate PendingIntents instead of overwriting each other's extras. Example: id 5 gives
        // 1350 for 234, 1351 for 235 and 1352 for 236.
        return PendingIntent.getActivity(this.context, Objects.hash(notificationId, clickAction), actionIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    /**
     * Posts the notification for an action immediately, with no timing check of its own. It
     * repeats the channel and icon checks of showNotification because loadImageAndPost calls it
     * directly. A missing channel, an invalid channel id or a missing icon reports 422 and posts
     * nothing, while a missing color only leaves the color unset.
     */
    public void postNotification(ContainerAction containerAction) {
        if (!NotificationChannelChecker.channelExists(this.context)) {
            PreferenceStore.reportActionError(422, this.context, containerAction.getActionId());
            return;
        }

        final String channelId = NotificationChannelChecker.getChannelId(this.context);

        if (!StringChecks.isValid(channelId)) {
            PreferenceStore.reportActionError(422, this.context, containerAction.getActionId());
            return;
        }

        // Default icon from the manifest meta-data, -1 when absent
        int icon = -1;
        try {
            final ApplicationInfo applicationInfo = this.context.getPackageManager().getApplicationInfo(this.context.getPackageName(), PackageManager.GET_META_DATA);
            final BaseBundle metaData = applicationInfo.metaData;
            if (metaData != null) {
                icon = metaData.getInt("com.norrilor.serendipity.default_notification_icon", -1);
            }
        } catch (PackageManager.NameNotFoundException e) {
            icon = -1;
        }

        if (icon == -1) {
            PreferenceStore.reportActionError(422, this.context, containerAction.getActionId());
            return;
        }

        // Default color from the manifest meta-data, -1 when absent
        int color = -1;
        // Unlike a missing icon, an absent color is not an error; -1 simply skips the two color
        // calls further down.
        try {
            final ApplicationInfo applicationInfo = this.context.getPackageManager().getApplicationInfo(this.context.getPackageName(), PackageManager.GET_META_DATA);
            final BaseBundle metaData = applicationInfo.metaData;
            if (metaData != null) {
                color = metaData.getInt("com.norrilor.serendipity.default_notification_color", -1);
            }
        } catch (PackageManager.NameNotFoundException e) {
            color = -1;
        }

        final String actionId = containerAction.getActionId();
        final String urlText = containerAction.getUri();

        try {
            final NotificationCompat.Builder builder;
            // A fresh id from a random UUID's hash, possibly negative, so each post in practice
            // gets its own slot instead of replacing an earlier notification; the same id feeds
            // every PendingIntent request code below.
            final int notificationId = UUID.randomUUID().hashCode();
            builder = new NotificationCompat.Builder(this.context, channelId);
            // The body's intent comes from createActionIntent with the action's own URI and click
            // code 234.
            builder.M(createActionIntent(urlText, 234, actionId, notificationId))
                    .t0(icon)
                    .H0(System.currentTimeMillis())
                    .O(containerAction.getTitle())
                    .N(containerAction.getText()).C(true);

            // Only a color actually found in meta-data reaches the builder.
            if (color != -1) {
                builder.J(false);
                builder.I(color);
            }

            // If this list were null, the button branches would throw inside the try and end in
            // the 422 report.
            final List<SerendipityNotificationButton> buttons = containerAction.getButtons();

            // The switch has no default, so a type outside these four cases keeps only the base
            // fields set above.
            switch (containerAction.getNotificationType()) {
                case IMAGE_BUTTON:
                    int buttonLength = buttons.size();

                    for (int i = 0; i < buttonLength; i++) {
                        final SerendipityNotificationButton button = buttons.get(i);
                        final String buttonUri = containerAction.getButtons().get(i).getUri();
                        // Only indices 0 and 1 get an action, with click codes 235 and 236; a
                        // third or later button is skipped, and an empty list adds none.
                        switch (i) {
                            case 0:
                                builder.a(0, button.getButtonText(), this.createActionIntent(buttonUri, 235, actionId, notificationId));
                                break;
                            case 1:
                                builder.a(0, button.getButtonText(), this.createActionIntent(buttonUri, 236, actionId, notificationId));
                        }
                    }

                    // Both image branches pass the action's bitmap to the builder and to a
                    // BigPictureStyle. dispatch routes image types here only once getBitmap is
                    // non-null, either already stored or set by loadImageAndPost.
                    builder.b0(containerAction.getBitmap()).z0(new NotificationCompat.BigPictureStyle().D(containerAction.getBitmap()).B((Bitmap) null));
                    break;

                case IMAGE:
                    builder.b0(containerAction.getBitmap()).z0(new NotificationCompat.BigPictureStyle().D(containerAction.getBitmap()).B((Bitmap) null));
                    break;

                case TEXT_BUTTON:
                    buttonLength = buttons.size();

                    for (int i = 0; i < buttonLength; i++) {
                        final SerendipityNotificationButton button = buttons.get(i);
                        final String buttonUri = containerAction.getButtons().get(i).getUri();
                        // The same two-button limit and click codes apply as in the IMAGE_BUTTON
                        // branch.
                        switch (i) {
                            case 0:
                                builder.a(0, button.getButtonText(), this.createActionIntent(buttonUri, 235, actionId, notificationId));
                                break;
                            case 1:
                                builder.a(0, button.getButtonText(), this.createActionIntent(buttonUri, 236, actionId, notificationId));
                        }
                    }

                    builder.z0(new NotificationCompat.BigTextStyle().A(containerAction.getText()).B(containerAction.getTitle()));
                    break;

                case TEXT:
                    builder.z0(new NotificationCompat.BigTextStyle().A(containerAction.getText()).B(containerAction.getTitle()));
            }

            // The click intent carries code 237 and goes to a service, separate from the activity
            // intents of the body and buttons.
            final PendingIntent clickIntent = this.createClickIntent(actionId, notificationId);
            builder.T(clickIntent);
            //Build and send notification
            Notification notification = builder.h();
            final NotificationManager notifier = (NotificationManager) this.context.getSystemService(Context.NOTIFICATION_SERVICE);
            // notify runs before the database write, so a failure while marking the action leaves
            // the notification shown but still lands in the catch below as a 422 error.
            notifier.notify(notificationId, notification);
            // Held on the shared DatabaseLocks.lock, as loadImageAndPost does for its bitmap
            // write, so the two database updates in this class never run at once.
            synchronized (DatabaseLocks.lock) {
                new ActionDatabase(this.context).markActionDisplayed(containerAction.getActionId(), Logging.level > 0);
            }
        } catch (Exception e) {
            int level = DebugFlags.level;
            // Any exception from inside the try is swallowed here and reported as 422.
            PreferenceStore.reportActionError(422, this.context, containerAction.getActionId());
        }
    }

    /**
     * Fetches the action's image with Picasso, then posts or schedules the notification. A null
     * bitmap is an error only when the action is already due; otherwise an alarm is armed for the
     * action's timestamp. On success the bitmap is stored on the action and persisted under
     * DatabaseLocks.lock before the window check. IOException is left to dispatch.
     */
    public void loadImageAndPost(ContainerAction containerAction) throws IOException {

        final Bitmap bmp = Picasso.k().u(containerAction.getImageUri()).l();

        if (bmp == null) {
            if (isWithinWindow(containerAction.getAbsoluteTimestamp())) {
                //Report an error if we couldn't get the bitmap in time
                PreferenceStore.reportActionError(499, this.context, containerAction.getActionId());
                return;
            } else {
                //Schedule the notification to be displayed at a later date
                scheduleNotification(containerAction);
                return;
            }
        }

        // The bitmap is set on the object first, so postNotification below reads it from getBitmap
        // without touching the database.
        containerAction.setBitmap(bmp);
        synchronized (DatabaseLocks.lock) {
            new ActionDatabase(this.context).updateBitmap(containerAction.getActionId(), bmp);
        }

        if (isWithinWindow(containerAction.getAbsoluteTimestamp())) {
            //Set the notitification to display within the window
            postNotification(containerAction);
        } else {
            //Schedule the notification to be displayed at a later date
            scheduleNotification(containerAction);
        }
    }

    /**
     * Image types without a bitmap are downloaded first, and every other type goes to
     * showNotification. A load failure reports 499 only if the action is due; a future action is
     * scheduled instead.
     */
    public void dispatch(ContainerAction containerAction) {

        Objects.toString(containerAction);
        containerAction.getAbsoluteTimestamp();
        System.currentTimeMillis();
        TimeUnit.MINUTES.toMillis((long) 2);

        switch (containerAction.getNotificationType()) {

            case IMAGE_BUTTON:
            case IMAGE:
                if (containerAction.getBitmap() != null) {
                    showNotification(containerAction);
                } else {
                    // The three catch blocks treat IOException, IllegalStateException and any
                    // other Exception alike, applying the same due-or-schedule rule as a null
                    // bitmap.
                    try {
                        this.loadImageAndPost(containerAction);
                    } catch (IOException e) {
                        int level = DebugFlags.level;
                        //Report an error if the notification is already due
                        if (isWithinWindow(containerAction.getAbsoluteTimestamp())) {
                            PreferenceStore.reportActionError(499, context, containerAction.getActionId());
                        } else {
                            scheduleNotification(containerAction);
                        }
                    } catch (IllegalStateException e) {
                        int level = DebugFlags.level;
                        //Report an error if the notification is already due
                        if (isWithinWindow(containerAction.getAbsoluteTimestamp())) {
                            PreferenceStore.reportActionError(499, context, containerAction.getActionId());
                        } else {
                            scheduleNotification(containerAction);
                        }
                    } catch (Exception e) {
                        int level = DebugFlags.level;
                        //Report an error if the notification is already due
                        if (isWithinWindow(containerAction.getAbsoluteTimestamp())) {
                            PreferenceStore.reportActionError(499, context, containerAction.getActionId());
                        } else {
                            scheduleNotification(containerAction);
                        }
                    }
                }
                break;
            case TEXT_BUTTON:
            case TEXT:
            // default sends any other notification type down the text path, where postNotification
            // adds no style for it.
            default:
                showNotification(containerAction);
        }
    }

    /**
     * Arms an alarm that broadcasts the action id to the alarm receiver class at the action's
     * timestamp. Each call uses a random request code, so it creates a new PendingIntent rather
     * than updating an earlier one, and repeated calls for one action leave several alarms armed.
     */
    public void scheduleNotification(ContainerAction containerAction) {
        final Intent serendipityAlarmReceiverIntent = new Intent(this.context, SerendipityAlarmReceiver.class);
        serendipityAlarmReceiverIntent.putExtra("EXTRA_SERENDIPITY_ACTION_ID", containerAction.getActionId());
        // The explicit receiver class, custom action and package together aim the broadcast at
        // this app only.
        serendipityAlarmReceiverIntent.setAction("com.norrilor.serendipity.internal.NOTIFICATION");
        serendipityAlarmReceiverIntent.setPackage(this.context.getPackageName());
        final PendingIntent pendingWorkerIntent = PendingIntent.getBroadcast(this.context, UUID.randomUUID().hashCode(), serendipityAlarmReceiverIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        final AlarmManager dozeFriendlyAlarmManager = (AlarmManager) this.context.getSystemService(Context.ALARM_SERVICE);
        // Type 0 is AlarmManager.RTC_WAKEUP, so the timestamp is wall-clock milliseconds and the
        // alarm can wake the device. The one-minute window lets delivery land anywhere from the
        // timestamp to 60,000 ms after it; for example, 5,000,000 gives 5,000,000 to 5,060,000.
        dozeFriendlyAlarmManager.setWindow(0, containerAction.getAbsoluteTimestamp(), TimeUnit.MINUTES.toMillis((long) 1), pendingWorkerIntent);
    }

    /**
     * Entry used by dispatch for actions that need no download. It checks the channel and icon
     * first, so a misconfigured app reports 422 before anything is scheduled, then posts now or
     * arms an alarm depending on isWithinWindow.
     */
    public void showNotification(ContainerAction containerAction) {
        if (!NotificationChannelChecker.channelExists(this.context)) {
            PreferenceStore.reportActionError(422, this.context, containerAction.getActionId());
            return;
        }

        String channelId = NotificationChannelChecker.getChannelId(this.context);

        if (!StringChecks.isValid(channelId)) {
            PreferenceStore.reportActionError(422, this.context, containerAction.getActionId());
            return;
        }

        // Default icon from the manifest meta-data, -1 when absent
        int iconResourceId = -1;
        try {
            final ApplicationInfo applicationInfo = this.context.getPackageManager().getApplicationInfo(this.context.getPackageName(), PackageManager.GET_META_DATA);
            final BaseBundle metaData = applicationInfo.metaData;
            if (metaData != null) {
                iconResourceId = metaData.getInt("com.norrilor.serendipity.default_notification_icon", -1);
            }
        } catch (PackageManager.NameNotFoundException e) {
            iconResourceId = -1;
        }

        if (iconResourceId == -1) {
            PreferenceStore.reportActionError(422, this.context, containerAction.getActionId());
            return;
        }

        // postNotification repeats the checks above; here they stop a future action from being
        // scheduled when it could not be shown.
        if (isWithinWindow(containerAction.getAbsoluteTimestamp())) {
            postNotification(containerAction);
        } else {
            scheduleNotification(containerAction);
        }
    }
}
