package app.tasks;

import java.util.ArrayDeque;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Executes the next task as soon as the previous finishes.
 * The actual execution is serial in a separate thread,
 * this class tracks when the tasks have finished and ensures
 * tasks are executed serially.
 */
public class SerialExecutor implements QueuedTask.TaskListener {
    public final ArrayDeque<QueuedTask> pending = new ArrayDeque<>();
    public QueuedTask active = null;
    public final BlockingQueue<Runnable> queue = new LinkedBlockingQueue<Runnable>();
    /**
     * One thread, so task bodies never overlap.
     */
    public final ThreadPoolExecutor executor = new ThreadPoolExecutor(1, 1, 1, TimeUnit.SECONDS, queue);

    @Override
    public void onTaskFinished(QueuedTask task) {
        active = null;
        scheduleNext();
    }
    public final void scheduleNext() {
        // Null when nothing is pending, which lets the next execute call start at once.
        active = pending.poll();
        if (active != null)
            active.start(executor);
    }
    public void execute(QueuedTask task) {
        task.setListener(this);
        pending.add(task);
        // Otherwise the task waits in pending until the active one reports finishing.
        if (active == null)
            scheduleNext();
    }
}
