/*
 * Qualifier just below NullLiteralQualifier, hidden from checker messages and not writable in
 * source; MethodTag, MethodTags and MethodExpression name it as their qualifier.
 */
package app.validation;

import org.checkerframework.framework.qual.SubtypeOf;
import org.checkerframework.framework.qual.InvisibleQualifier;

import java.lang.annotation.Documented;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@java.lang.annotation.Retention(RetentionPolicy.RUNTIME)
@InvisibleQualifier
@SubtypeOf(NullLiteralQualifier.class)
@Documented
@Target(value = {})
public @interface TypeRefined {
}
