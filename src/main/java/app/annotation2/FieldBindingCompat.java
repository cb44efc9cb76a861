package app.annotation2;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a field that is bound to a named value.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface FieldBindingCompat {
    /**
     * The key of the bound value.
     */
    String name();

    /**
     * Optional path of the bound value; empty by default.
     */
    String path() default "";

    /**
     * Whether the value must be present.
     */
    boolean required() default true;

    /**
     * Extra flag that FieldBinding lacks; it defaults to false, so any use that omits it reads as
     * false.
     */
    boolean stringCompatibility() default false;
}
