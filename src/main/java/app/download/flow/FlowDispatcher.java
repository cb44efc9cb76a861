/*
 * Spreads download message snapshots over a fixed set of queues, each with its own executor that
 * calls the shared listener. Snapshots whose ID is still pending go back to the queue holding it;
 * others take the first empty or least-loaded queue. The flows list is the lock for every queue's
 * pending IDs.
 */
package app.download.flow;

import com.liulishuo.filedownloader.message.MessageSnapshot;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

import threading.ThreadPools;

public class FlowDispatcher {
  public final MessageDispatcher.MessageListener listener;
  public final List<FlowQueue> flows;

  public FlowDispatcher(int numFlows, MessageDispatcher.MessageListener listener) {
    this.listener = listener;
    this.flows = new ArrayList<>();

    for (int i = 0; i < numFlows; i++) {
      flows.add(new FlowQueue(i));
    }
  }

  public void dispatch(MessageSnapshot snapshot) {
    FlowQueue targetFlow = null;

    try {
      synchronized (flows) {
        int id = snapshot.getId();

        // First try to find queue that already has this snapshot's ID
        for (FlowQueue flow : flows) {
          if (flow.pendingIds.contains(id)) {
            targetFlow = flow;
            break;
          }
        }

        // Empty queues always take priority but otherwise just go to the queue with less items
        if (targetFlow == null) {
          // Zero means no queue picked yet, and ties keep the earlier queue, so sizes 3,1,1,2
          // choose the second.
          int queueEntryCount = 0;

          for (FlowQueue flow : flows) {
            int size = flow.pendingIds.size();

            if (size <= 0) {
              targetFlow = flow;
              break;
            }

            if (queueEntryCount != 0 && size >= queueEntryCount) {
              continue;
            }

            queueEntryCount = size;
            targetFlow = flow;
          }
        }

        // One entry is added per queued message, so an ID repeats while several of its messages
        // wait.
        targetFlow.addId(id);
      }
    } finally {
      // Submitted outside the lock, so handing work to the executor does not block other dispatch
      // calls.
      targetFlow.dispatchOnExecutor(snapshot);
    }
  }

  public class FlowQueue {
    public final List<Integer> pendingIds = new ArrayList<>();
    public final Executor executor;

    public FlowQueue(int flowNumber) {
      executor = ThreadPools.newPool(1, "Flow-" + flowNumber);
    }

    public void addId(int id) {
      pendingIds.add(id);
    }

    public void dispatchOnExecutor(final MessageSnapshot snapshot) {
      executor.execute(new Runnable() {
        @Override
        public void run() {
          listener.onMessage(snapshot);
          synchronized (flows) {
            // The Integer cast selects remove(Object), which drops one matching ID instead of
            // removing by index.
            pendingIds.remove((Integer) snapshot.getId());
          }
        }
      });
    }
  }
}
