// Stand-in for play-services-measurement's internal service holder: its logger, and the check
// that a component was initialised before use.
package measurement;

public class MessageHolder {
    public MessageSource messages;

    public static void checkInitialized(Object component) {
        if (component == null) {
            throw new IllegalStateException("Component not created");
        }
    }
}
