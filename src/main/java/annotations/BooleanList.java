package annotations;

import ep.e0_2;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@e0_2(DefaultMarker.class)
@Target({ElementType.TYPE_PARAMETER, ElementType.TYPE_USE})
@Documented
@Retention(RetentionPolicy.RUNTIME)
public @interface BooleanList {
    // No default exists, so each use must list its booleans explicitly, even as an empty array.
    boolean[] value();
}
