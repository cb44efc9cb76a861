/*
 * Type-use annotation with one optional, non-localized string; because the element is named value,
 * uses can pass the string without writing value=.
 */
package annotations3;

import org.jetbrains.annotations.NonNls;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Documented
@Target(ElementType.TYPE_USE)
public @interface Tagged {

    @NonNls
    String value() default "";

}
