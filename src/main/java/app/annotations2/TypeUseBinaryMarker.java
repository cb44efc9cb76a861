/*
 * Type-use marker recorded in class files but not visible to runtime reflection, with ej.d_2 and
 * ej.c_2 carrying the matching Kotlin TYPE target and BINARY retention.
 */
package app.annotations2;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import kotlin.annotation.AnnotationRetention;
import kotlin.annotation.AnnotationTarget;

@ej.d_2(allowedTargets = AnnotationTarget.TYPE)
@ej.c_2(AnnotationRetention.BINARY)
@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE_USE)
public @interface TypeUseBinaryMarker {}
