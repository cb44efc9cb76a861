/*
 * Declares a runtime-retained type-use annotation that is also marked Qualifier and TypeQualifier.
 */
package app.annotation;

import qualifier.Container;
import qualifier.Qualifier;
import qualifier.TypeQualifier;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Unlike Label, its Container value is an empty array that names no type.
 */
@Container(value = {})
@Qualifier
@TypeQualifier
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
public @interface Labels {}
