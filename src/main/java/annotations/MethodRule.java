package annotations;

import ep.c_2;
import ep.p;
import ep.z_2;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Repeatable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Repeatable through MethodRules. The container must keep at least this retention and no wider
 * targets, or javac rejects it.
 */
@c_2(qualifier = IntValue.class)
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD, ElementType.CONSTRUCTOR})
@Documented
@Repeatable(MethodRule.MethodRules.class)
@p
public @interface MethodRule {

    String[] expression();
    boolean result();
    // Defaults to 0 when a rule omits it.
    @z_2("value") int targetValue() default 0;

    @c_2(qualifier = IntValue.class)
    @Retention(RetentionPolicy.RUNTIME)
    @Target({ElementType.METHOD, ElementType.CONSTRUCTOR})
    @Documented
    @p
    @interface MethodRules {
        // javac wraps two or more MethodRule uses on one method into this array automatically.
        MethodRule[] value();
    }
}
