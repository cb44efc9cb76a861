/*
 * Qualifier below TypeParameterMarker that may only be written on receivers, parameters and return
 * types; value holds an int that defaults to -1 when omitted.
 */
package app.validation;

import org.checkerframework.framework.qual.SubtypeOf;
import org.checkerframework.framework.qual.TargetLocations;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.checkerframework.framework.qual.TypeUseLocation;

@java.lang.annotation.Retention(RetentionPolicy.RUNTIME)
@SubtypeOf(TypeParameterMarker.class)
@TargetLocations({TypeUseLocation.RECEIVER, TypeUseLocation.PARAMETER, TypeUseLocation.RETURN})
@Documented
@Target(value = {ElementType.TYPE_USE})
public @interface TypeRange {
    int value() default -1;
}
