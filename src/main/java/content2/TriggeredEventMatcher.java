/*
 * Holds a regex that captures the quoted name in conditions like triggeredEvent.name == 'opened',
 * giving group 1 "opened", with spaces around == optional.
 */
package content2;

import java.util.regex.Pattern;

public final class TriggeredEventMatcher {
    public final Pattern triggerNamePattern = Pattern.compile("triggeredEvent\\.name\\s*==\\s*'(.*?)'");
}
