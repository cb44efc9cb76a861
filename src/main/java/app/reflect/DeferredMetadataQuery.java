/*
 * Stores an l and defers the static l.r0 on it until invoke; the result is returned as is and
 * never cached.
 */
package app.reflect;

import functions.Callback2;
import kotlin.reflect.jvm.internal.l;

public class DeferredMetadataQuery implements Callback2 {
    public final l receiver;

    public DeferredMetadataQuery(l receiver) {
        this.receiver = receiver;
    }

    @Override
    public Object invoke() {
        return l.r0(this.receiver);
    }
}
