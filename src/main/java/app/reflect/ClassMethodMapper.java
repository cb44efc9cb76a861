/*
 * Stateless singleton function that casts its argument to Class and returns
 * ClassMappingKt.methods; any other argument fails the cast.
 */
package app.reflect;

import functions.OneArgFunction;

public class ClassMethodMapper implements OneArgFunction {
    public static final ClassMethodMapper INSTANCE = new ClassMethodMapper();

    @Override
    public Object invoke(Object arg0) {
        return (Object)ClassMappingKt.methods((Class)arg0);
    }
}
