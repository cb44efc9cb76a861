/*
 * Shared stateless function that casts its argument to Class and returns
 * ClassMappingKt.constructors for it; any other argument type throws ClassCastException.
 */
package app.reflect;

import functions.OneArgFunction;

public class ClassConstructorMapper implements OneArgFunction {
    public static final ClassConstructorMapper INSTANCE = new ClassConstructorMapper();

    @Override
    public Object invoke(Object arg0) {
        return (Object)ClassMappingKt.constructors((Class)arg0);
    }
}
