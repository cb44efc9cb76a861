package app.validation;

import ep.e0_2;
import ep.f0_2;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.checkerframework.framework.qual.TypeUseLocation;

@java.lang.annotation.Retention(RetentionPolicy.RUNTIME)
@e0_2(TypeParameterMarker.class)
@f0_2({TypeUseLocation.RECEIVER, TypeUseLocation.PARAMETER, TypeUseLocation.RETURN})
@Documented
@Target(value = {ElementType.TYPE_USE})
public @interface TypeRange {
    // Omitting value yields -1, indistinguishable from an explicit -1.
    int value() default -1;
}
