/*
 * Stateless singleton function that casts its argument to Class and returns the static b_3.b
 * applied to it.
 */
package app.reflect;

import functions.OneArgFunction;
import kotlin.reflect.jvm.internal.b_2.b_3;

public class JavaClassMapper implements OneArgFunction {
    public static final JavaClassMapper INSTANCE = new JavaClassMapper();

    @Override
    public Object invoke(Object arg0) {
        return b_3.b((Class<?>)arg0);
    }
}
