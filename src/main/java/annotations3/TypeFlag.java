/*
 * Member-less marker allowed only on type uses, stored in class files but not kept at run time.
 */
package annotations3;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Documented
@Target(ElementType.TYPE_USE)
public @interface TypeFlag {


}
