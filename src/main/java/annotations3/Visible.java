/*
 * Member-less marker allowed only on methods, not constructors or types; recorded in class files,
 * hidden from runtime reflection.
 */
package annotations3;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Documented
@Target({ ElementType.METHOD })
public @interface Visible {

}
