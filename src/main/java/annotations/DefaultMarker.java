package annotations;

import ep.e0_2;
import ep.h;
import ep.q_2;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * e0_2 is given an empty list here, while the other qualifiers pass DefaultMarker to it.
 */
@e0_2({})
@Target({ElementType.TYPE_PARAMETER, ElementType.TYPE_USE})
@Documented
@Retention(RetentionPolicy.RUNTIME)
@h
@q_2
public @interface DefaultMarker {}
