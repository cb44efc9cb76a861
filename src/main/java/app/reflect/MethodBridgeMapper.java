/*
 * Stateless singleton function that casts its argument to java.lang.reflect.Method and returns the
 * static a_2.b; any other argument type throws ClassCastException.
 */
package app.reflect;

import java.lang.reflect.Method;

import functions.OneArgFunction;
import kotlin.reflect.jvm.internal.b_2.a_2;

public class MethodBridgeMapper implements OneArgFunction {
    public static final MethodBridgeMapper INSTANCE = new MethodBridgeMapper();

    @Override
    public Object invoke(Object arg0) {
        return a_2.b((Method)arg0);
    }
}
