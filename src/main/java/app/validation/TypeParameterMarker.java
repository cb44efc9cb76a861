package app.validation;

import ep.e0_2;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Unlike TypeRange, also allowed on type parameter declarations.
 */
@java.lang.annotation.Retention(RetentionPolicy.RUNTIME)
@Documented
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
@e0_2({})
public @interface TypeParameterMarker {
}
