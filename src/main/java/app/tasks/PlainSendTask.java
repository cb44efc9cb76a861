/*
 * Sends the payload as an event to every registered handler whose key is allowed, with no
 * comparison against the last payload sent. The background step only serializes the payload, and
 * dispatch happens in the post-execute step before the base implementation runs.
 */
package app.tasks;

import handlers.EventHandler;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation;

import java.util.HashSet;

import org.json.JSONObject;

import registry.HandlerRegistry;

@Instrumented
public class PlainSendTask extends BaseSendTask {
    public PlainSendTask(TaskParams timePlusPayloadParams, HashSet<String> allowedKeys, JSONObject payload, long timestamp) {
        super(timePlusPayloadParams, allowedKeys, payload, timestamp);
    }

    private void dispatchEvent(String result) {
        HandlerRegistry sec = HandlerRegistry.getInstance();
        if (sec == null)
            return;

        for (EventHandler handler : sec.getHandlers()) {
            if (allowedKeys.contains(handler.getKey()))
                handler.getPublisher().sendEvent(result, timestamp);
        }
    }

    @Override
    public void onPostExecute(String s) {
        // Unlike the conditional variant, a null result is still passed to the allowed handlers.
        dispatchEvent(s);
        super.onPostExecute(s);
    }

    @Override
    public String doInBackground(Object... params) {
        return payload != null ? JSONObjectInstrumentation.toString(payload) : null;
    }
}
