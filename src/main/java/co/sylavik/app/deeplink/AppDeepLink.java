package co.sylavik.app.deeplink;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks an activity, or a static method that builds its intent, as the target of the app's deep
 * links: each value is a path with {placeholders} under the app's deep link scheme.
 */
@Target({ElementType.TYPE, ElementType.METHOD})
@Retention(RetentionPolicy.CLASS)
public @interface AppDeepLink {
    String[] value();
}
