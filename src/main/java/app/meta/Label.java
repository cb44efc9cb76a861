/*
 * Type-use qualifier below FrameworkMarker that carries an array of string values; TagGroup lists
 * it as a supertype alongside Tag.
 */
package app.meta;

import org.checkerframework.framework.qual.SubtypeOf;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@SubtypeOf(FrameworkMarker.class)
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
public @interface Label {
    String[] value();
}
