/*
 * Holds the state shared by queued send tasks: a timestamped JSON payload and the handler keys
 * allowed to receive it.
 */
package app.tasks;

import java.util.HashSet;

import org.json.JSONObject;

public abstract class BaseSendTask extends QueuedTask {
    public final HashSet<String> allowedKeys;
    public final JSONObject payload;
    public final long timestamp;

    public BaseSendTask(TaskParams timePlusPayloadParams, HashSet<String> allowedKeys, JSONObject payload, long timestamp) {
        super(timePlusPayloadParams);
        // The set is copied, so later edits to the caller's set don't change which handlers this
        // task targets.
        this.allowedKeys = new HashSet<>(allowedKeys);
        this.payload = payload;
        this.timestamp = timestamp;
    }
}
