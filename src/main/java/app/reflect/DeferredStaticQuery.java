/*
 * Stores a g and defers the static g.w0 on it until invoke; the result is returned as is and never
 * cached.
 */
package app.reflect;

import functions.Callback2;
import kotlin.reflect.jvm.internal.g;

public class DeferredStaticQuery implements Callback2 {
    public final g receiver;

    public DeferredStaticQuery(g receiver) {
        this.receiver = receiver;
    }

    @Override
    public Object invoke() {
        return g.w0(this.receiver);
    }
}
