package annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Marks a config field that the config may leave out; nothing more is attached to it. */
@Retention(RetentionPolicy.CLASS)
@Target(ElementType.FIELD)
public @interface ExtraField {
}
