/*
 * Reads the notification channel id the app declares in its manifest meta-data and checks that the
 * system has a channel registered under that id. getChannelId returns null for each kind of
 * failure, and channelExists turns that into false, so callers see either a usable id or a
 * rejection.
 */
package notification;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.BaseBundle;

import dj.StringChecks;

public abstract class NotificationChannelChecker {

    /**
     * Returns null when the package lookup fails, when the app has no meta-data bundle, or when
     * the stored value fails StringChecks.isValid; otherwise it returns the value stored under the
     * channel-id key.
     */
    public static String getChannelId(Context context) {
        final PackageManager packageManager = context.getPackageManager();
        ApplicationInfo applicationInfo;
        final String packageName = context.getPackageName();

        try {
            applicationInfo = packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }

        final BaseBundle bundle = applicationInfo.metaData;

        if (bundle == null) {
            return null;
        }

        final String channelId = bundle.getString("com.norrilor.serendipity.notification_channel_id");

        if (!StringChecks.isValid(channelId)) {
            return null;
        }

        return channelId;
    }

    /**
     * Returns true only with the notification service available, a valid channel id and a channel
     * the system returns for that id; missing any one gives false.
     */
    public static boolean channelExists(Context context) {
        final NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        if (notificationManager != null) {
            final String channelId = NotificationChannelChecker.getChannelId(context);

            if (!StringChecks.isValid(channelId)) {
                return false;
            }

            final NotificationChannel channel = notificationManager.getNotificationChannel(channelId);

            if (channel == null) {
                return false;
            } else {
                channel.toString();
                return true;
            }
        }

        return false;
    }
}
