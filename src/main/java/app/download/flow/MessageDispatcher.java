/*
 * Singleton hub that delivers download message snapshots to one listener. Warning snapshots go
 * straight to it on the calling thread, and all others go through a five-queue FlowDispatcher.
 */
package app.download.flow;

import com.liulishuo.filedownloader.message.MessageSnapshot;

public class MessageDispatcher {
  public volatile FlowDispatcher flowDispatcher;
  public volatile MessageListener listener;

  public static MessageDispatcher getInstance() {
    return InstanceHolder.getInstance();
  }

  public void dispatch(MessageSnapshot snapshot) {
    if (snapshot instanceof WarnMessageSnapshot) {
      // The volatile field is read once, so a concurrent setListener cannot null it between the
      // check and the call.
      MessageListener current = listener;
      if (current != null) {
        current.onMessage(snapshot);
      }
    } else {
      FlowDispatcher flows = flowDispatcher;
      if (flows != null) {
        flows.dispatch(snapshot);
      }
    }
  }

  public void setListener(MessageListener listener) {
    this.listener = listener;
    // A null listener clears both paths, so non-warning messages are dropped.
    flowDispatcher = listener == null ? null : new FlowDispatcher(5, listener);
  }

  public interface MessageListener {
    void onMessage(MessageSnapshot snapshot);
  }

  public static final class InstanceHolder {
    public static final MessageDispatcher INSTANCE = new MessageDispatcher();
    
    public static MessageDispatcher getInstance() {
      return INSTANCE;
    }
  }
}
