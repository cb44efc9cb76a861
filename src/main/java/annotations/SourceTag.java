package annotations;

import ep.e0_2;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * An empty Target allows no declaration or type use, and SOURCE retention drops it after
 * compiling.
 */
@e0_2(DefaultMarker.class)
@Target({})
@Documented
@Retention(RetentionPolicy.SOURCE)
public @interface SourceTag {
}
