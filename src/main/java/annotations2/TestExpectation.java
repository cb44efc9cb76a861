/*
 * Runtime-visible method annotation with three defaulted members, so a bare use means
 * isAssertFalse false, parameter 1 and AssertionError.class as value.
 */
package annotations2;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ ElementType.METHOD })
public @interface TestExpectation {
  public boolean isAssertFalse() default false;
  
  public int parameter() default 1;

  public Class<?> value() default AssertionError.class;
}
