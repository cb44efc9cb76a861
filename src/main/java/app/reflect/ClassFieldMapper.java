/*
 * Stateless singleton function that casts its argument to Class and returns ClassMappingKt.fields;
 * any other argument fails the cast.
 */
package app.reflect;

import functions.OneArgFunction;

public class ClassFieldMapper implements OneArgFunction {
    public static final ClassFieldMapper INSTANCE = new ClassFieldMapper();

    @Override
    public Object invoke(Object arg0) {
        return (Object)ClassMappingKt.fields((Class)arg0);
    }
}
