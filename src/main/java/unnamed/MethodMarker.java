/*
 * Element-free annotation for methods only, retained at runtime so reflection can read it.
 */
package unnamed;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.METHOD}) @Retention(RetentionPolicy.RUNTIME) public @interface MethodMarker {

}
