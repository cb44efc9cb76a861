/*
 * Conditional postcondition for the Checker Framework: when the annotated method returns the given
 * result, each listed expression gets an IntValue qualifier. Repeated uses are wrapped in
 * MethodRules, which carries the same meta-annotations so the checker still reads them.
 * InheritedAnnotation passes the rule on to overriding methods.
 */
package annotations;

import org.checkerframework.framework.qual.ConditionalPostconditionAnnotation;
import org.checkerframework.framework.qual.InheritedAnnotation;
import org.checkerframework.framework.qual.QualifierArgument;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Repeatable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@ConditionalPostconditionAnnotation(qualifier = IntValue.class)
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD, ElementType.CONSTRUCTOR})
@Documented
@Repeatable(MethodRule.MethodRules.class)
@InheritedAnnotation
public @interface MethodRule {

    String[] expression();
    boolean result();
    // QualifierArgument copies this into IntValue.value, so targetValue 3 yields IntValue(3) on
    // each expression.
    @QualifierArgument("value") int targetValue() default 0;

    @ConditionalPostconditionAnnotation(qualifier = IntValue.class)
    @Retention(RetentionPolicy.RUNTIME)
    @Target({ElementType.METHOD, ElementType.CONSTRUCTOR})
    @Documented
    @InheritedAnnotation
    @interface MethodRules {
        MethodRule[] value();
    }
}
