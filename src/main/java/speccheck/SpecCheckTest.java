/*
 * Check method metadata for SpecCheck; runtime retention lets reflection read the order, points
 * (default 0) and message.
 */
package speccheck;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface SpecCheckTest {
	int order();
	int nPoints() default 0;
	String msg();
}
