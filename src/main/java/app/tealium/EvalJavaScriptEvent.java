/*
 * Carries a script string to EvalJavaScriptListener instances. The script is stored as given, null
 * or empty included, and forwarded unchanged.
 */
package app.tealium;

import com.tealium.internal.listeners.EvalJavaScriptListener;

public final class EvalJavaScriptEvent extends TealiumEvent<EvalJavaScriptListener> {

    public final String script;

    public EvalJavaScriptEvent(String script)
    {
        super(EvalJavaScriptListener.class);
        this.script = script;
    }

    @Override
    public void notifyListener(EvalJavaScriptListener listener) {
        listener.onEvalJavaScript(this.script);
    }
}
