/*
 * Runtime-visible, documented annotation for fields and methods that carries a required name and
 * optional alternate names, empty by default.
 */
package ka0;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.FIELD, ElementType.METHOD})
@Retention(RetentionPolicy.RUNTIME)
@Documented
public @interface SerializedName {

  String value();

  String[] alternate() default {};
}
