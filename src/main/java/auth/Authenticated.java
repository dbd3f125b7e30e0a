package auth;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a backend call that is sent with the signed-in user's token. When nobody is signed in the
 * call uses the anonymous account's token, unless fallbackToAnonymousAccount is false.
 */
@Documented
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface Authenticated {
    boolean fallbackToAnonymousAccount() default true;
}
