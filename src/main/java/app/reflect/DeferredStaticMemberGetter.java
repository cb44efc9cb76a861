/*
 * Stores an i and defers the static i.w0 on it until invoke; the result is returned as is and
 * never cached.
 */
package app.reflect;

import functions.Callback2;
import kotlin.reflect.jvm.internal.i;

public class DeferredStaticMemberGetter implements Callback2 {
    public final i receiver;

    public DeferredStaticMemberGetter(i receiver) {
        this.receiver = receiver;
    }

    @Override
    public Object invoke() {
        return i.w0(this.receiver);
    }
}
