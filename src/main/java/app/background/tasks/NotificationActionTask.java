/*
 * Handles only the internal NOTIFICATION intent action that carries an action ID extra. It reads
 * that action from ActionDatabase under the action lock and dispatches it through
 * NotificationPresenter, ignoring every other intent.
 */
package app.background.tasks;

import android.content.Context;
import android.content.Intent;

import com.norrilor.serendipity.internal.cvcql.action.ContainerAction;
import com.norrilor.serendipity.internal.storage.PreferenceStore;
import com.norrilor.serendipity.internal.storage.database.ActionDatabase;
import com.norrilor.serendipity.internal.storage.database.DatabaseGuard;

import util.StringChecks;

import notification.NotificationPresenter;

public final class NotificationActionTask implements Runnable {
  private final Intent intent;
  private final Context context;
  private final PreferenceStore store;

  public NotificationActionTask(Context context, Intent intent, PreferenceStore store) {
    this.intent = intent;
    this.store = store;
    this.context = context;
  }

  @Override
  public void run() {
    final String action = this.intent.getAction();
    // Returning on a null action here matters, since a switch on a null String would throw
    // NullPointerException.
    if (!StringChecks.isNotEmpty(action)) {
      return;
    }
    switch (action) {
    case "com.norrilor.serendipity.internal.NOTIFICATION":
      final String actionId;
      // Without the ID extra there is nothing to look up, so the run ends.
      if (this.intent.hasExtra("EXTRA_SERENDIPITY_ACTION_ID")) {
        actionId = this.intent.getStringExtra("EXTRA_SERENDIPITY_ACTION_ID");
      } else {
        return;
      }

      ContainerAction containerAction;
      synchronized (DatabaseGuard.ACTION_LOCK) {
        containerAction = new ActionDatabase(this.context).getAction(actionId);
      }
      // A null lookup result is ignored, with no dispatch.
      if (containerAction != null) {
        containerAction.toString();
        NotificationPresenter presenter = new NotificationPresenter(this.context, this.store);
        presenter.dispatch(containerAction);
      }
      break;
    default:
      break;
    }
  }
}
