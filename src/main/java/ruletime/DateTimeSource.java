package ruletime;

import org.joda.time.DateTime;

/**
 * Supplies the current date-time that rules are evaluated against.
 */
public interface DateTimeSource {
    DateTime get();
}
