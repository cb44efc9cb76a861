/*
 * Stateless singleton function that casts its argument to Class and returns
 * ClassLookupKt.lookupClass; any other argument fails the cast.
 */
package app.reflect;

import functions.OneArgFunction;

public class ClassLookupMapper implements OneArgFunction {
    public static final ClassLookupMapper INSTANCE = new ClassLookupMapper();

    @Override
    public Object invoke(Object arg0) {
        return (Object)ClassLookupKt.lookupClass((Class)arg0);
    }
}
