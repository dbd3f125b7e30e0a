// Stand-in for deeplinkdispatch's @DeepLink annotation (com.airbnb:deeplinkdispatch is not
// served): marks an activity or a static intent-building method as a deep link target. Also the
// extras the dispatch puts on the intents it builds.
package com.airbnb.deeplinkdispatch;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.TYPE, ElementType.METHOD})
@Retention(RetentionPolicy.CLASS)
public @interface DeepLink {
    String IS_DEEP_LINK = "is_deep_link_flag";
    String URI = "deep_link_uri";
    String REFERRER_URI = "android.intent.extra.REFERRER";

    String[] value() default {};
}
