/*
 * Reschedules stored actions on AlarmManager after boot, once two preference checks pass. A
 * missing registration flag only marks a new installation, and missing consent stops the run.
 * Otherwise the list from getAndDeleteExpiredActions is read under the action lock, and each entry
 * in it is passed to BootCompletedReceiver.scheduleAction.
 */
package app.background.tasks;

import android.app.AlarmManager;
import android.content.Context;
import android.os.Process;

import com.norrilor.serendipity.internal.cvcql.action.ContainerAction;
import com.norrilor.serendipity.internal.receiver.BootCompletedReceiver;
import com.norrilor.serendipity.internal.storage.PreferenceStore;
import com.norrilor.serendipity.internal.storage.database.ActionDatabase;
import com.norrilor.serendipity.internal.storage.database.DatabaseGuard;

import app.norrilor.storage.QuickPreferences;

import util.CollectionUtils;

import java.util.ArrayList;

public final class BootCompletedTask implements Runnable {
  private final Context context;
  private final BootCompletedReceiver receiver;

  public BootCompletedTask(BootCompletedReceiver receiver, Context context) {
    this.receiver = receiver;
    this.context = context;
  }

  @Override
  public void run() {
    Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
    final PreferenceStore store = new PreferenceStore(context);
    // The flag defaults to false, so a store that never set it takes the new-installation path and
    // schedules nothing.
    if (!store.preferences.getBoolean("IS_FRAMEWORK_REGISTERED", false)) {
      QuickPreferences.markNewInstallation(context);
      return;
    }

    if (!store.isConsentGiven()) {
      return;
    }

    ArrayList<ContainerAction> unexpiredActions;
    // ActionDatabase access is serialised on DatabaseGuard.ACTION_LOCK, the same lock
    // NotificationActionTask holds when reading an action.
    synchronized (DatabaseGuard.ACTION_LOCK) {
      unexpiredActions = new ActionDatabase(context).getAndDeleteExpiredActions();
    }
    if (CollectionUtils.isNotEmpty(unexpiredActions)) {
      unexpiredActions.size();

      // One AlarmManager is fetched and reused for every action in the list.
      AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
      for (ContainerAction action : unexpiredActions) {
        action.toString();
        BootCompletedReceiver.scheduleAction(receiver, context, alarmManager, action);
      }
      return;
    }
  }
}
