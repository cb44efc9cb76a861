/*
 * Sends the payload to allowed handlers as an update, but only when it differs from the last
 * payload stored in the shared task parameters. The background step compares and records the
 * payload, and the post-execute step dispatches the resulting string before calling the base
 * implementation.
 */
package app.tasks;

import android.text.TextUtils;

import handlers.EventHandler;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation;

import java.util.HashSet;

import org.json.JSONObject;

import registry.HandlerRegistry;
import util.JsonUtils;

@Instrumented
public class ConditionalSendTask extends BaseSendTask {

    public ConditionalSendTask(TaskParams timePlusPayloadParams, HashSet<String> allowedKeys, JSONObject payload, long timestamp) {
        super(timePlusPayloadParams, allowedKeys, payload, timestamp);
    }

    private void dispatchTo(String result) {
        HandlerRegistry sec = HandlerRegistry.getInstance();
        if (sec == null)
            return;

        for (EventHandler handler : sec.getHandlers()) {
            // Handlers whose key is not in the copied allowed set are skipped.
            if (allowedKeys.contains(handler.getKey()))
                handler.getPublisher().sendUpdate(result, timestamp);
        }
    }

    @Override
    public void onPostExecute(String result) {
        // A null result, from a duplicate or null payload, or an empty string skips dispatch.
        if (!TextUtils.isEmpty(result))
            dispatchTo(result);
        super.onPostExecute(result);
    }

    @Override
    public String doInBackground(Object... params) {
        // Skip sending when the payload matches the last one stored
        if (!JsonUtils.isEqual(payload, this.params.getLastPayload())) {
            // The payload is recorded before returning, so an identical payload in the next task
            // returns null and sends nothing.
            this.params.setLastPayload(payload);
            return payload != null ? JSONObjectInstrumentation.toString(payload) : null;
        }
        return null;
    }
}
