/*
 * Qualifier below DefaultMarker. Its empty Target bars it from being written on code, and SOURCE
 * retention keeps it out of class files.
 */
package annotations;

import org.checkerframework.framework.qual.SubtypeOf;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@SubtypeOf(DefaultMarker.class)
@Target({})
@Documented
@Retention(RetentionPolicy.SOURCE)
public @interface SourceTag {
}
