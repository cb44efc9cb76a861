package app.validation;

import ep.p;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Readable by reflection at runtime; methods and constructors only.
 */
@java.lang.annotation.Retention(RetentionPolicy.RUNTIME)
@p
@Documented
@Target(value = {ElementType.METHOD, ElementType.CONSTRUCTOR})
public @interface MethodSkipMarker {
}
