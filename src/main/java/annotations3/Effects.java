package annotations3;

import org.jetbrains.annotations.NonNls;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Class retention, so bytecode tools can read it but runtime reflection cannot.
 */
@Retention(RetentionPolicy.CLASS)
@Documented
@Target({ ElementType.METHOD, ElementType.CONSTRUCTOR })
public @interface Effects {

    // Optional; an annotation that omits it gets the empty default.
    @NonNls
    String value() default "";

    /**
     * Does this components have no side-effects ?
     */
    boolean pure() default false;

    /**
     * Lists the elements that are mutated.
     */
    @NonNls
    String mutates() default "";

}
