/*
 * Stores an o.d_2 and defers the static d_2.h0 on it until invoke; the result is returned
 * unchanged and is never cached.
 */
package app.reflect;

import functions.Callback2;
import kotlin.reflect.jvm.internal.o.d_2;

public class DeferredMemberDescriptorLookup implements Callback2 {
    public final d_2 receiver;

    public DeferredMemberDescriptorLookup(d_2 receiver) {
        this.receiver = receiver;
    }

    @Override
    public Object invoke() {
        return d_2.h0(this.receiver);
    }
}
