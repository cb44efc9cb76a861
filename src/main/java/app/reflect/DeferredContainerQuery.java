/*
 * Stores a KDeclarationContainerImpl and, on each invoke, returns the static
 * KDeclarationContainerImpl.b_2.a applied to it; nothing runs at construction time, and no result
 * is cached between calls.
 */
package app.reflect;

import functions.Callback2;
import kotlin.reflect.jvm.internal.KDeclarationContainerImpl;

public class DeferredContainerQuery implements Callback2 {
    public final KDeclarationContainerImpl receiver;

    public DeferredContainerQuery(KDeclarationContainerImpl receiver) {
        this.receiver = receiver;
    }

    @Override
    public Object invoke() {
        return KDeclarationContainerImpl.b_2.a(this.receiver);
    }
}
