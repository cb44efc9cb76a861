/*
 * Marker for type declarations, kept in class files but not visible to runtime reflection; it also
 * carries ej.d_2 with the Kotlin CLASS target and ej.c_2 with BINARY retention.
 */
package app.annotations2;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import kotlin.annotation.AnnotationRetention;
import kotlin.annotation.AnnotationTarget;

@ej.d_2(allowedTargets = AnnotationTarget.CLASS)
@ej.c_2(AnnotationRetention.BINARY)
@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
public @interface ClassMarker {}
