/*
 * Stateless singleton whose invoke calls the no-argument static b_2.q and returns its result.
 */
package app.reflect;

import functions.Callback2;
import kotlin.reflect.jvm.internal.e_2.b_2;

public class DeferredEmptyQuery implements Callback2 {
    public static final DeferredEmptyQuery INSTANCE = new DeferredEmptyQuery();

    @Override
    public Object invoke() {
        return b_2.q();
    }
}
