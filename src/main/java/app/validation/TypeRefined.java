package app.validation;

import ep.e0_2;
import ep.q_2;

import java.lang.annotation.Documented;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Empty target list: it cannot be written on any element directly.
 */
@java.lang.annotation.Retention(RetentionPolicy.RUNTIME)
@q_2
@e0_2(NullLiteralQualifier.class)
@Documented
@Target(value = {})
public @interface TypeRefined {
}
