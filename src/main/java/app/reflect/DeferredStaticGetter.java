/*
 * Stores an h and defers the static h.w0 on it until invoke; the result is returned as is and
 * never cached.
 */
package app.reflect;

import functions.Callback2;
import kotlin.reflect.jvm.internal.h;

public class DeferredStaticGetter implements Callback2 {
    public final h receiver;

    public DeferredStaticGetter(h receiver) {
        this.receiver = receiver;
    }

    @Override
    public Object invoke() {
        return h.w0(this.receiver);
    }
}
