/*
 * Queued task that only clears the stored last payload and produces no result.
 */
package app.tasks;

public class EmptyTask extends QueuedTask {
    public EmptyTask(TaskParams params) {
        super(params);
    }

    @Override
    public String doInBackground(Object... params) {
        this.params.setLastPayload(null);
        return null;
    }
}
